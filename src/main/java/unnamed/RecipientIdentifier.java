package unnamed;

import org.spongycastle.asn1.j;

/**
 * Holds one of the two CHOICE forms shown in the b() javadoc. isTagged and getIdentifier tell them
 * apart by whether identifier is a t.
 */
public class RecipientIdentifier
    extends j
    implements ChoiceValue
{
    private ChoiceSequence identifier;

    public static RecipientIdentifier getInstance(Object o)
    {
        // Null is passed through as null rather than rejected.
        if (o == null || o instanceof RecipientIdentifier)
        {
            return (RecipientIdentifier)o;
        }

        if (o instanceof IssuerAndSerialNumber)
        {
            return new RecipientIdentifier((IssuerAndSerialNumber)o);
        }

        if (o instanceof org.spongycastle.asn1.l)
        {
            return new RecipientIdentifier((org.spongycastle.asn1.l)o);
        }
        else if (o instanceof org.spongycastle.asn1.n)
        {
            return new RecipientIdentifier((org.spongycastle.asn1.n)o);
        }

        // Any other type is rejected, and the message names the class.
        throw new IllegalArgumentException("Illegal object in RecipientIdentifier: " + o.getClass().getName());
    }

    public RecipientIdentifier(IssuerAndSerialNumber id)
    {
        this.identifier = id;
    }

    public RecipientIdentifier(org.spongycastle.asn1.l id)
    {
        this.identifier = new org.spongycastle.asn1.j1(false, 0, id);
    }

    public RecipientIdentifier(org.spongycastle.asn1.n id)
    {
        this.identifier = id;
    }

    public boolean isTagged()
    {
        return (identifier instanceof org.spongycastle.asn1.t);
    }

    /**
     * In the t case this unwraps to an l. Otherwise it goes through
     * IssuerAndSerialNumber.getInstance.
     */
    public ChoiceSequence getIdentifier()
    {
        if (identifier instanceof org.spongycastle.asn1.t)
        {
            return org.spongycastle.asn1.l.u((org.spongycastle.asn1.t)identifier, false);
        }

        return IssuerAndSerialNumber.getInstance(identifier);
    }

    /**
     * Produce an object suitable for an DBEROutputStream.
     * <pre>
     * RecipientIdentifier ::= CHOICE {
     *     issuerAndSerialNumber IssuerAndSerialNumber,
     *     subjectKeyIdentifier [0] SubjectKeyIdentifier }
     * </pre>
     */
    @Override
    public org.spongycastle.asn1.n b()
    {
        return identifier.b();
    }
}
