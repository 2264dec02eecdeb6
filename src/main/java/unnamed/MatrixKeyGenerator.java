/*
 * Generates Rainbow key pairs over GF(2^8). It draws an invertible affine map on the equations
 * (matrixA, vectorB), an invertible affine map on the variables (matrixC, vectorD) and one random
 * Layer per stage. computeBlocks substitutes the variable map into every layer polynomial, then
 * mixes the results with the equation map, producing the public quadratic, linear and constant
 * parts. If initParams has not run, buildKeyPair falls back to defaults.
 */
package unnamed;

import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.spongycastle.crypto.KeyGenerationParameters;
import org.spongycastle.pqc.crypto.rainbow.Layer;
import org.spongycastle.pqc.crypto.rainbow.RainbowKeyGenerationParameters;
import org.spongycastle.pqc.crypto.rainbow.RainbowParameters;
import org.spongycastle.pqc.crypto.rainbow.RainbowPublicKeyParameters;
import org.spongycastle.pqc.crypto.rainbow.util.ComputeInField;
import org.spongycastle.pqc.crypto.rainbow.util.GF2Field;

import java.security.SecureRandom;

public class MatrixKeyGenerator
    implements AsymmetricCipherKeyPairGenerator
{
    private RainbowKeyGenerationParameters params;
    private SecureRandom random;
    /**
     * Layer boundaries from getVi: entry i+1 minus entry i is layer i's oil count, and the last
     * entry is the total variable count.
     */
    private int[] layerSizes;
    private int layerCount;
    private short[][] packedSymmetric;
    private Layer[] layers;
    /**
     * Linear rows and constants per equation. They hold the substituted central map first, then
     * are replaced by the versions mixed through matrixA and vectorB.
     */
    private short[][] accMatrix;
    private short[] accVector;
    private short[][] matrixA;
    private short[] vectorB;
    private short[][] matrixC;
    private short[] vectorD;
    private short[][] matrixAInv;
    private short[][] matrixCInv;
    private boolean initialized = false;

    // packs the upper triangle of each coefficient matrix into one row
    private void packSymmetric(
            short[][][] coeffs)
    {
        int layers = coeffs.length;
        int vars = coeffs[0].length;

        // With vars = 3, a row has (3 + 1) * 3 / 2 = 6 entries, in the order
        // (0,0),(0,1),(0,2),(1,1),(1,2),(2,2).
        packedSymmetric = new short[layers][(vars + 1) * vars / 2];

        for (int z = 0; z < layers; z++)
        {
            int pos = 0;
            for (int i = 0; i < vars; i++)
            {
                for (int j = i; j < vars; j++)
                {
                    if (j == i)
                    {
                        packedSymmetric[z][pos] = coeffs[z][i][j];
                    }
                    else
                    {
                        packedSymmetric[z][pos] = GF2Field.addElem(coeffs[z][i][j], coeffs[z][j][i]); // fold the lower triangle into the upper one
                    }
                    pos++;
                }
            }
        }
    }

    /**
     * First stage: every central equation is rewritten in y, where x = C·y + D, giving quadratic
     * (cc), linear and constant parts. Second stage: public equation i is the sum over j of
     * A[i][j] times equation j, plus vectorB[i].
     */
    private void computeBlocks()
    {
        ComputeInField mops = new ComputeInField();
        // Every variable after the first vinegar set gets one equation. For example, layerSizes
        // {2, 4, 7} gives 5 equations over 7 variables.
        int vars = layerSizes[layerSizes.length - 1] - layerSizes[0];
        int totalVars = layerSizes[layerSizes.length - 1];
        short[][][] cc = new short[vars][totalVars][totalVars]; // quadratic coefficients per equation
        accMatrix = new short[vars][totalVars];
        accVector = new short[vars];
        short[] temp = new short[totalVars]; // temp row for matrix muls

        int rowIdx = 0;
        // With {2, 4, 7}, layer 0 (nVi 2, nOi 2) fills rows 0 and 1, and layer 1 (nVi 4, nOi 3)
        // fills rows 2 to 4.
        for (int layIdx = 0; layIdx < layers.length; layIdx++)
        {
            short[][][] F1P = layers[layIdx].getCoeffAlpha();
            short[][][] F2P = layers[layIdx].getCoeffBeta();
            short[][] F3P = layers[layIdx].getCoeffGamma();
            short[] vec = layers[layIdx].getCoeffEta();

            // Oil variable i has global index i + nVi, because a layer's vinegar variables are all
            // the variables before its oil block.
            int nOi = F1P[0].length; // Oi vars
            int nVi = F2P[0].length; // Vi vars

            for (int l = 0; l < nOi; l++) // system rows
            {
                for (int i = 0; i < nOi; i++) // cross vars
                {
                    for (int j = 0; j < nVi; j++)
                    {
                        // Expands alpha·x_(i+nVi)·x_j. The quadratic part is the outer product of
                        // rows C[i+nVi] and C[j]. The linear part gets D[j]·C[i+nVi] and
                        // D[i+nVi]·C[j]. The constant gets D[i+nVi]·D[j]. Each is scaled by alpha.
                        short t = F1P[l][i][j];
                        temp = mops.multVect(t, matrixC[i + nVi]); // scale row of matrixC
                        cc[rowIdx + l] = mops.addSquareMatrix(cc[rowIdx + l], mops.multVects(temp, matrixC[j]));
                        temp = mops.multVect(vectorD[j], temp); // * vector value
                        accMatrix[rowIdx + l] = mops.addVect(temp, accMatrix[rowIdx + l]); // accumulate linear part

                        temp = mops.multVect(F1P[l][i][j], matrixC[j]);
                        temp = mops.multVect(vectorD[i + nVi], temp);
                        accMatrix[rowIdx + l] = mops.addVect(temp, accMatrix[rowIdx + l]);

                        t = GF2Field.multElem(F1P[l][i][j], vectorD[i + nVi]);
                        t = GF2Field.multElem(t, vectorD[j]);
                        accVector[rowIdx + l] = GF2Field.addElem(accVector[rowIdx + l], t); // accumulate scalar
                    }
                }

                // Same expansion for beta, where both factors are vinegar variables with no
                // offset.
                for (int i = 0; i < nVi; i++)
                {
                    for (int j = 0; j < nVi; j++)
                    {
                        temp = mops.multVect(F2P[l][i][j], matrixC[i]);
                        cc[rowIdx + l] = mops.addSquareMatrix(cc[rowIdx + l], mops.multVects(temp, matrixC[j]));
                        temp = mops.multVect(vectorD[j], temp);
                        accMatrix[rowIdx + l] = mops.addVect(temp, accMatrix[rowIdx + l]);

                        temp = mops.multVect(F2P[l][i][j], matrixC[j]);
                        temp = mops.multVect(vectorD[i], temp);
                        accMatrix[rowIdx + l] = mops.addVect(temp, accMatrix[rowIdx + l]);

                        short t = GF2Field.multElem(F2P[l][i][j], vectorD[i]);
                        t = GF2Field.multElem(t, vectorD[j]);
                        accVector[rowIdx + l] = GF2Field.addElem(accVector[rowIdx + l], t);
                    }
                }

                // Gamma contributes C[j] to the linear row and D[j] to the constant, each scaled
                // by the coefficient.
                for (int j = 0; j < nOi + nVi; j++) // linear terms
                {
                    temp = mops.multVect(F3P[l][j], matrixC[j]);
                    accMatrix[rowIdx + l] = mops.addVect(temp, accMatrix[rowIdx + l]);

                    accVector[rowIdx + l] = GF2Field.addElem(accVector[rowIdx + l], GF2Field.multElem(F3P[l][j], vectorD[j]));
                }

                accVector[rowIdx + l] = GF2Field.addElem(accVector[rowIdx + l], vec[l]); // add const
            }

            rowIdx += nOi; // next layer
        }

        // Uses fresh arrays so row j of the first stage stays intact while every output row reads
        // it.
        short[][][] fcc = new short[vars][totalVars][totalVars];
        short[][] facc = new short[vars][totalVars];
        short[] faccv = new short[vars];
        for (int i = 0; i < vars; i++)
        {
            for (int j = 0; j < matrixA.length; j++)
            {
                fcc[i] = mops.addSquareMatrix(fcc[i], mops.multMatrix(matrixA[i][j], cc[j]));
                facc[i] = mops.addVect(facc[i], mops.multVect(matrixA[i][j], accMatrix[j]));
                faccv[i] = GF2Field.addElem(faccv[i], GF2Field.multElem(matrixA[i][j], accVector[j]));
            }
            faccv[i] = GF2Field.addElem(faccv[i], vectorB[i]);
        }

        accMatrix = facc;
        accVector = faccv;
        packSymmetric(fcc);
    }

    /**
     * Needs layerSizes to have layerCount + 1 entries, since each layer reads layerSizes[i + 1].
     */
    private void createLayers()
    {
        // build layers
        layers = new Layer[layerCount];
        for (int i = 0; i < layerCount; i++)
        {
            layers[i] = new Layer(layerSizes[i], layerSizes[i + 1], random);
        }
    }

    private void generateMatrixA()
    {
        int vars = layerSizes[layerSizes.length - 1] - layerSizes[0];
        matrixA = new short[vars][vars];
        matrixAInv = null;
        ComputeInField mops = new ComputeInField();
        // Draws again until inverse yields a non-null result, so matrixAInv is never null after
        // this loop.
        while (matrixAInv == null)
        {
            for (int i = 0; i < vars; i++)
            {
                for (int j = 0; j < vars; j++)
                {
                    // A failed inverse redraws the whole matrix.
                    matrixA[i][j] = (short)(random.nextInt() & 0xff);
                }
            }
            matrixAInv = mops.inverse(matrixA);
        }

        vectorB = new short[vars];
        for (int i = 0; i < vars; i++)
        {
            vectorB[i] = (short)(random.nextInt() & 0xff);
        }
    }

    private void generateMatrixC()
    {
        int outVars = layerSizes[layerSizes.length - 1]; // output vars = all vars
        matrixC = new short[outVars][outVars];
        matrixCInv = null;

        ComputeInField mops = new ComputeInField();
        while (matrixCInv == null)
        {
            for (int i = 0; i < outVars; i++)
            {
                for (int j = 0; j < outVars; j++)
                {
                    matrixC[i][j] = (short)(random.nextInt() & 0xff);
                }
            }
            matrixCInv = mops.inverse(matrixC);
        }

        vectorD = new short[outVars];
        for (int i = 0; i < outVars; i++)
        {
            vectorD[i] = (short)(random.nextInt() & 0xff);
        }
    }

    private void initDefault()
    {
        initParams(new RainbowKeyGenerationParameters(new SecureRandom(), new RainbowParameters()));
    }

    /**
     * computeBlocks reads everything the first three steps build, so it must run last.
     */
    private void generateKeys()
    {
        generateMatrixA();
        generateMatrixC();
        createLayers();
        computeBlocks();
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair()
    {
        return buildKeyPair();
    }

    // Sets up parameters and variables.
    @Override
    public void init(KeyGenerationParameters t)
    {
        initParams(t);
    }

    /*
     * build a key pair.
     */
    public AsymmetricCipherKeyPair buildKeyPair()
    {
        // Falls back to a fresh SecureRandom and RainbowParameters when initialize was never called.
        if (!initialized)
        {
            initDefault();
        }

        // Each call replaces every field with new arrays, so keys from earlier calls keep their
        // own arrays.
        generateKeys();

        PrivateKeyParams privKey = new PrivateKeyParams(matrixAInv, vectorB, matrixCInv, vectorD, layerSizes, layers);
        // The first argument is the equation count, the same vars value used in computeBlocks.
        RainbowPublicKeyParameters pubKey = new RainbowPublicKeyParameters(layerSizes[layerSizes.length - 1] - layerSizes[0], packedSymmetric, accMatrix, accVector);

        return new AsymmetricCipherKeyPair(pubKey, privKey);
    }

    /*
     * initialise the key generator.
     */
    public void initParams(KeyGenerationParameters t)
    {
        // Throws ClassCastException unless t is a RainbowKeyGenerationParameters.
        this.params = (RainbowKeyGenerationParameters)t;
        this.random = params.getRandom();
        this.layerSizes = params.getParameters().getVi();
        this.layerCount = params.getParameters().getNumOfLayers();

        // Set last, so a failed cast leaves the generator uninitialized.
        this.initialized = true;
    }
}
