package unnamed;

import org.spongycastle.asn1.j;

/**
 * Stores exactly one of two alternatives: the value passed as keyIdentifier, or a GeneralNames.
 * Encoding and both getters branch on which one was stored.
 */
public class KeyIdOrNameChoice extends j implements ChoiceValue {
    private ChoiceSequence choice;

    public KeyIdOrNameChoice(org.spongycastle.asn1.l keyIdentifier) {
        this.choice = keyIdentifier;
    }

    public KeyIdOrNameChoice(GeneralNames generalNames) {
        this.choice = generalNames;
    }

    /**
     * Tagged input whose g() is 1 is read as GeneralNames, and any other tag as a key identifier.
     * Input that is not tagged and not a y0 is parsed as GeneralNames.
     */
    public static KeyIdOrNameChoice getInstance(Object obj) {
        if (obj instanceof KeyIdOrNameChoice) {
            return (KeyIdOrNameChoice) obj;
        }
        if (obj instanceof org.spongycastle.asn1.y0) {
            return new KeyIdOrNameChoice((org.spongycastle.asn1.y0) obj);
        }
        if (obj instanceof org.spongycastle.asn1.t) {
            org.spongycastle.asn1.t tagged = (org.spongycastle.asn1.t) obj;
            if (tagged.g() == 1) {
                return new KeyIdOrNameChoice(GeneralNames.getInstance(tagged, true));
            }
            return new KeyIdOrNameChoice(org.spongycastle.asn1.l.u(tagged, true));
        }
        return new KeyIdOrNameChoice(GeneralNames.getInstance(obj));
    }

    public static KeyIdOrNameChoice getInstance(org.spongycastle.asn1.t tagged, boolean explicit) {
        // The explicit flag is ignored. The object inside the tag goes through the single-argument
        // overload.
        return getInstance(tagged.v());
    }

    // Key identifiers are encoded under tag 2, names under tag 1
    @Override
    public org.spongycastle.asn1.n b() {
        if (this.choice instanceof org.spongycastle.asn1.l) {
            return new org.spongycastle.asn1.j1(true, 2, this.choice);
        }
        return new org.spongycastle.asn1.j1(true, 1, this.choice);
    }

    public byte[] getKeyIdentifier() {
        ChoiceSequence choiceSequence = this.choice;
        if (choiceSequence instanceof org.spongycastle.asn1.l) {
            return ((org.spongycastle.asn1.l) choiceSequence).v();
        }
        // Null when a name was stored instead.
        return null;
    }

    public GeneralNames getNames() {
        ChoiceSequence choiceSequence = this.choice;
        if (choiceSequence instanceof org.spongycastle.asn1.l) {
            // Null when a key identifier was stored.
            return null;
        }
        return GeneralNames.getInstance(choiceSequence);
    }
}
