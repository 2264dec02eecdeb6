/*
 * Represents an ASN.1 SEQUENCE of exactly two INTEGERs, parsed through getInstance and re-encoded
 * in DER with first before second.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

public class IntegerPair extends ASN1Object {
   public org.spongycastle.asn1.ASN1Integer first;
   public org.spongycastle.asn1.ASN1Integer second;

   private IntegerPair(ASN1Sequence sequence) {
      // Any other element count is rejected with IllegalArgumentException naming the size, e.g. a
      // three-element sequence gives "Bad sequence size: 3".
      if (sequence.size() == 2) {
         this.first = org.spongycastle.asn1.ASN1Integer.getInstance(sequence.getObjectAt(0));
         this.second = org.spongycastle.asn1.ASN1Integer.getInstance(sequence.getObjectAt(1));
      } else {
         throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
      }
   }

   /**
    * Returns an existing IntegerPair unchanged and null for null, and otherwise parses obj as a
    * sequence; ASN1Sequence.getInstance decides which other inputs are accepted.
    */
   public static IntegerPair getInstance(Object obj) {
      if (obj instanceof IntegerPair) {
         return (IntegerPair)obj;
      } else {
         return obj != null ? new IntegerPair(ASN1Sequence.getInstance(obj)) : null;
      }
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector vector = new ASN1EncodableVector();
      vector.add(this.first);
      vector.add(this.second);
      return new org.spongycastle.asn1.DERSequence(vector);
   }

   public org.spongycastle.asn1.ASN1Integer getSecond() {
      return this.second;
   }

   public org.spongycastle.asn1.ASN1Integer getFirst() {
      return this.first;
   }

   public IntegerPair(org.spongycastle.asn1.ASN1Integer first, org.spongycastle.asn1.ASN1Integer second) {
      this.first = first;
      this.second = second;
   }
}
