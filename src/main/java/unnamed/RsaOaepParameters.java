/*
 * Models the RSAES-OAEP parameter sequence in ASN.1: a hash algorithm, a mask generation function
 * and a P source, each with a default. Parsing fills only the fields it finds, and encoding writes
 * only the fields that differ from the defaults. An empty SEQUENCE therefore stands for SHA-1,
 * MGF1 over SHA-1 and an empty specified P source, and it round-trips back to those defaults.
 */
package unnamed;

import org.spongycastle.asn1.oiw.OIWObjectIdentifiers;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import org.spongycastle.asn1.ASN1Object;

public class RsaOaepParameters
        extends ASN1Object
{
    public static final AlgorithmIdentifier defaultHashAlgorithm = new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, org.spongycastle.asn1.DERNull.INSTANCE);
    /**
     * MGF1's parameter is the hash identifier itself, so the default mask function is MGF1 using
     * SHA-1.
     */
    public static final AlgorithmIdentifier defaultMaskGenAlgorithm = new AlgorithmIdentifier(org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers.id_mgf1, defaultHashAlgorithm);
    /**
     * The default is pSpecified with an empty octet string.
     */
    public static final AlgorithmIdentifier defaultPSourceAlgorithm = new AlgorithmIdentifier(org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers.id_pSpecified, new org.spongycastle.asn1.DEROctetString(new byte[0]));

    /**
     * Returns an existing instance unchanged, parses anything else through
     * ASN1Sequence.getInstance and returns null for null; input that is not a sequence fails
     * inside getInstance.
     */
    public static RsaOaepParameters getInstance(Object o)
    {
        if (o instanceof RsaOaepParameters)
        {
            return (RsaOaepParameters)o;
        }

        if (o != null)
        {
            return new RsaOaepParameters(org.spongycastle.asn1.ASN1Sequence.getInstance(o));
        }

        return null;
    }

    /**
     * These defaults apply to the no-arg constructor and to any tag missing from a parsed
     * sequence.
     */
    private AlgorithmIdentifier hashAlgorithm = defaultHashAlgorithm;
    private AlgorithmIdentifier maskGenAlgorithm = defaultMaskGenAlgorithm;
    private AlgorithmIdentifier pSourceAlgorithm = defaultPSourceAlgorithm;

    public RsaOaepParameters()
    {
    }

    /**
     * Stores the arguments as given, with no null check; a null here makes toASN1Primitive throw
     * when it calls equals on that field.
     */
    public RsaOaepParameters(
            AlgorithmIdentifier hashAlgorithm,
            AlgorithmIdentifier maskGenAlgorithm,
            AlgorithmIdentifier pSourceAlgorithm)
    {
        this.hashAlgorithm = hashAlgorithm;
        this.maskGenAlgorithm = maskGenAlgorithm;
        this.pSourceAlgorithm = pSourceAlgorithm;
    }

    public RsaOaepParameters(
            org.spongycastle.asn1.ASN1Sequence seq)
    {
        // Elements may come in any order. Each element must be a tagged object or the cast throws,
        // and a repeated tag overwrites the earlier value.
        for (int i = 0; i != seq.size(); i++)
        {
            org.spongycastle.asn1.ASN1TaggedObject ti = (org.spongycastle.asn1.ASN1TaggedObject)seq.getObjectAt(i);

            switch (ti.getTagNo())
            {
                case 0:
                    // true means explicit tagging: the AlgorithmIdentifier is read from inside the
                    // tag.
                    this.hashAlgorithm = AlgorithmIdentifier.getInstance(ti, true);
                    break;
                case 1:
                    this.maskGenAlgorithm = AlgorithmIdentifier.getInstance(ti, true);
                    break;
                case 2:
                    this.pSourceAlgorithm = AlgorithmIdentifier.getInstance(ti, true);
                    break;
                default:
                    // Any tag number other than 0, 1 or 2 stops parsing with an exception.
                    throw new IllegalArgumentException("unknown tag");
            }
        }
    }

    public AlgorithmIdentifier getHashAlgorithm()
    {
        return hashAlgorithm;
    }

    public AlgorithmIdentifier getMaskGenAlgorithm()
    {
        return maskGenAlgorithm;
    }

    public AlgorithmIdentifier getPSourceAlgorithm()
    {
        return pSourceAlgorithm;
    }

    /**
     * Encodes only the algorithms that differ from their defaults, explicitly tagged [0], [1] and [2].
     */
    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // equals compares encoded content, so an identifier equal to the default is omitted even
        // if it was built elsewhere.
        if (!hashAlgorithm.equals(defaultHashAlgorithm))
        {
            v.add(new org.spongycastle.asn1.DERTaggedObject(true, 0, hashAlgorithm));
        }
        if (!maskGenAlgorithm.equals(defaultMaskGenAlgorithm))
        {
            v.add(new org.spongycastle.asn1.DERTaggedObject(true, 1, maskGenAlgorithm));
        }
        if (!pSourceAlgorithm.equals(defaultPSourceAlgorithm))
        {
            v.add(new org.spongycastle.asn1.DERTaggedObject(true, 2, pSourceAlgorithm));
        }

        return new org.spongycastle.asn1.DERSequence(v);
    }
}
