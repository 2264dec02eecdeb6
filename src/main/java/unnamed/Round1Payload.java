/*
 * Immutable round-one payload for a J-PAKE exchange: a participant id, a value a and an array of
 * knowledge proofs, each rejected when null.
 */
package unnamed;

import org.spongycastle.crypto.agreement.jpake.JPAKEUtil;
import org.spongycastle.util.Arrays;

import java.math.BigInteger;

public class Round1Payload {
    private final String participantId;
    private final BigInteger publicA;
    private final BigInteger[] knowledgeProofs;

    public Round1Payload(String participantId, BigInteger a,
                         BigInteger[] knowledgeProofForX2s) {
        JPAKEUtil.validateNotNull(participantId, "participantId");
        JPAKEUtil.validateNotNull(a, "a");
        JPAKEUtil.validateNotNull(knowledgeProofForX2s, "knowledgeProofForX2s");

        this.participantId = participantId;
        this.publicA = a;
        // The array is copied here and again in getKnowledgeProofs, so neither the caller's array
        // nor a returned one can change the stored proofs.
        this.knowledgeProofs = Arrays.copyOf(knowledgeProofForX2s,
                knowledgeProofForX2s.length);
    }

    public BigInteger getPublicA() {
        return publicA;
    }

    public BigInteger[] getKnowledgeProofs() {
        return Arrays.copyOf(this.knowledgeProofs, this.knowledgeProofs.length);
    }

    public String getParticipantId() {
        return participantId;
    }
}
