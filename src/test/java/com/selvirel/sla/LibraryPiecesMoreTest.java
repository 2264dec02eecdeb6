/*
 * Exercises library pieces of the tree one at a time on input each test builds itself, grouped
 * into nested classes run by the Enclosed runner. CryptoAndAsn1 compares encodings and results
 * with spongycastle's own structures and computations. Media and MediaOnAndroid cover a MaxiCode
 * reader, media helpers and the app's player classes, TextAndUtil covers small value types and
 * helpers, and Views covers drawables, animations, custom views and bitmap and file utilities.
 * Only MediaOnAndroid and Views run under Robolectric; the other groups run as plain JUnit. Some
 * tests reach private or package-private members by reflection, so renaming those members breaks
 * them.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.animation.LinearInterpolator;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERUTF8String;
import org.spongycastle.asn1.cmp.PKIStatus;
import org.spongycastle.asn1.cmp.PKIStatusInfo;
import org.spongycastle.asn1.cmp.RevRepContentBuilder;
import org.spongycastle.asn1.crmf.CertId;
import org.spongycastle.asn1.x509.AccessDescription;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.PolicyQualifierInfo;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.asn1.sec.SECNamedCurves;
import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.math.ec.endo.GLVTypeBEndomorphism;
import org.spongycastle.math.ec.endo.GLVTypeBParameters;
import org.spongycastle.util.encoders.Hex;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccessibilityClickableSpan;
import unnamed.AlgorithmList;
import unnamed.AnimatableTransform;
import unnamed.AuthorityInformationAccess;
import unnamed.ByteBufferFetcher;
import unnamed.CacheStats;
import unnamed.ClassUtils;
import unnamed.CursorUtils;
import unnamed.DefaultStateDrawable;
import unnamed.Dimensions;
import unnamed.DrawableTintHelper;
import unnamed.ECScalarMultiplier;
import unnamed.EcDsaSigner;
import unnamed.EcKeyInfo;
import unnamed.ExoMetadata;
import unnamed.ExtendedGcd;
import unnamed.ExtraStore;
import unnamed.FailableLongPredicateWrapper;
import unnamed.IntPair;
import unnamed.IntegerPair;
import unnamed.KeyAlgorithmInfo;
import unnamed.KeyParameters;
import unnamed.KeyValuePair;
import unnamed.KeyedStore;
import unnamed.MaxiCodeReader;
import unnamed.MeanScorer;
import unnamed.Mp3DurationReader;
import unnamed.PolicyInformation;
import unnamed.RecordCursor;
import unnamed.Resource;
import unnamed.ShareSetData;
import unnamed.SplitPointAnimation;
import unnamed.StatusBuilder;
import unnamed.TaggedEnum;
import unnamed.ThresholdFilter;
import unnamed.TolerancePoint;
import unnamed.TripleSequence;
import unnamed.TypedArrayHelper;

/** More library pieces of the tree, each doing one job on input the test makes. */
@RunWith(Enclosed.class)
public class LibraryPiecesMoreTest {

    /**
     * Each test encodes with a class of the tree and either parses the bytes back or compares
     * them, as hex, with what spongycastle's own class encodes for the same values; no Android
     * runtime is needed.
     */
    public static class CryptoAndAsn1 {
        /**
         * Shared identifier for the tests; branch("4") appends one arc to it, giving 1.2.3.4.
         */
        private static final ASN1ObjectIdentifier OID = new ASN1ObjectIdentifier("1.2.3");

        @Test
        public void smallSequencesEncodeAndReadBack() throws Exception {
            // A KeyValuePair encodes as a DER sequence of the OID and the octet string;
            // getInstance parses the bytes back and getValue gives the octets 01 02 again.
            byte[] pair = new KeyValuePair(OID, new DEROctetString(new byte[]{1, 2})).getEncoded();
            assertEquals("300806022a03040201" + "02", Hex.toHexString(pair));
            assertEquals("0102", Hex.toHexString(KeyValuePair.getInstance(pair).getValue().getOctets()));

            // Round-trips a pair of integers; 300 needs two content bytes in DER, so the second
            // element is wider than the first.
            byte[] ints = new IntegerPair(new ASN1Integer(1), new ASN1Integer(300)).getEncoded();
            assertEquals("30070201010202012c", Hex.toHexString(ints));
            assertEquals(300, IntegerPair.getInstance(ints).getSecond().getValue().intValue());
            // getInstance must refuse a sequence with the wrong element count by throwing
            // IllegalArgumentException.
            try {
                IntegerPair.getInstance(new DERSequence(new ASN1Integer(1)));
                fail("a one-element sequence was taken");
            } catch (IllegalArgumentException expected) {
            }

            // fromObject accepts the encoded bytes directly and gives back both the OID and the
            // parameters it was built with.
            KeyAlgorithmInfo algorithm = KeyAlgorithmInfo.fromObject(new KeyAlgorithmInfo(OID, new DERUTF8String("p")).getEncoded());
            assertEquals(OID, algorithm.getAlgorithmOid());
            assertEquals(new DERUTF8String("p"), algorithm.getParameters());

            // With only two elements the third stays null; a three-element encoding gives the
            // third OID back.
            TripleSequence two = TripleSequence.fromObject(new TripleSequence(OID, OID.branch("4")).getEncoded());
            assertEquals("1.2.3.4", two.getSecond().getId());
            assertNull(two.getThird());
            assertEquals("1.2.5", TripleSequence.fromObject(new TripleSequence(OID, OID, new ASN1ObjectIdentifier("1.2.5")).getEncoded()).getThird().getId());

            // valueOf(1) must return the shared ONE constant itself, not an equal copy; valueOf(0)
            // still yields an instance whose value is 0.
            assertSame(TaggedEnum.ONE, TaggedEnum.valueOf(1));
            assertEquals(0, TaggedEnum.valueOf(0).getValue().intValue());
        }

        @Test
        public void algorithmWrappersEncodeLikeTheServedIdentifier() throws Exception {
            AlgorithmIdentifier sha256 = new AlgorithmIdentifier(org.spongycastle.asn1.nist.NISTObjectIdentifiers.id_sha256);
            AlgorithmIdentifier withParams = new AlgorithmIdentifier(OID, new ASN1Integer(7));
            // EcKeyInfo must encode exactly like an AlgorithmIdentifier with the same OID and
            // parameters; getPublicKey returns that OID here.
            byte[] key = new EcKeyInfo(OID, new ASN1Integer(7)).getEncoded();
            assertEquals(Hex.toHexString(withParams.getEncoded()), Hex.toHexString(key));
            assertEquals(OID, EcKeyInfo.getInstance(key).getPublicKey());
            assertEquals(new ASN1Integer(7), EcKeyInfo.getInstance(key).getParameters());

            // A one-element AlgorithmList encodes as a plain sequence of that identifier, and a
            // two-element sequence reads back with its order kept.
            assertEquals(Hex.toHexString(new DERSequence(sha256).getEncoded()), Hex.toHexString(new AlgorithmList(sha256).getEncoded()));
            AlgorithmIdentifier[] list = AlgorithmList.fromObject(new DERSequence(new AlgorithmIdentifier[]{sha256, withParams}).getEncoded()).getAlgorithms();
            assertArrayEquals(new AlgorithmIdentifier[]{sha256, withParams}, list);
        }

        @Test
        public void policyAndAuthorityAccessEncodeLikeTheServedStructures() throws Exception {
            ASN1ObjectIdentifier anyPolicy = new ASN1ObjectIdentifier("2.5.29.32.0");
            DERSequence qualifiers = new DERSequence(new PolicyQualifierInfo("http://127.0.0.1/cps"));
            // Built from the anyPolicy OID and one CPS qualifier; the bytes must equal
            // spongycastle's PolicyInformation for the same input.
            byte[] policy = new PolicyInformation(anyPolicy, qualifiers).getEncoded();
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.x509.PolicyInformation(anyPolicy, qualifiers).getEncoded()), Hex.toHexString(policy));
            assertEquals(qualifiers, PolicyInformation.getInstance(policy).getPolicyQualifiers());
            // Without qualifiers, toString prints only the policy OID after the fixed prefix.
            assertEquals("Policy information: 2.5.29.32.0", PolicyInformation.getInstance(new PolicyInformation(anyPolicy).getEncoded()).toString());

            GeneralName ocsp = new GeneralName(GeneralName.uniformResourceIdentifier, "http://127.0.0.1/ocsp");
            AccessDescription[] entries = {new AccessDescription(AccessDescription.id_ad_ocsp, ocsp),
                    new AccessDescription(AccessDescription.id_ad_caIssuers, ocsp)};
            byte[] served = new org.spongycastle.asn1.x509.AuthorityInformationAccess(entries).getEncoded();
            // served is spongycastle's encoding of the two access descriptions; the tree's class
            // must produce identical bytes.
            assertEquals(Hex.toHexString(served), Hex.toHexString(new AuthorityInformationAccess(entries).getEncoded()));
            // fromExtension pulls the authorityInfoAccess extension out of an Extensions set and
            // parses its value; entry order is kept, so index 1 is the caIssuers entry.
            AuthorityInformationAccess read = AuthorityInformationAccess.fromExtension(
                    new Extensions(new Extension(Extension.authorityInfoAccess, false, served)));
            assertEquals(2, read.getAccessDescriptions().length);
            assertEquals(AccessDescription.id_ad_caIssuers, read.getAccessDescriptions()[1].getAccessMethod());
            // The printed form names a single access method OID even though two entries were read.
            assertEquals("AuthorityInformationAccess: Oid(1.3.6.1.5.5.7.48.1)", read.toString());
        }

        @Test
        public void revocationReplyBuilderEncodesLikeTheServedBuilder() throws Exception {
            PKIStatusInfo granted = new PKIStatusInfo(PKIStatus.granted), rejected = new PKIStatusInfo(PKIStatus.rejection);
            CertId cert = new CertId(new GeneralName(GeneralName.rfc822Name, "ca@example"), BigInteger.TEN);
            // StatusBuilder mirrors RevRepContentBuilder: addRevoked matches add(status, certId),
            // addStatus matches add(status), and the two builds must give the same bytes.
            byte[] ours = new StatusBuilder().addRevoked(granted, cert).addStatus(rejected).build().getEncoded();
            byte[] served = new RevRepContentBuilder().add(granted, cert).add(rejected).build().getEncoded();
            assertEquals(Hex.toHexString(served), Hex.toHexString(ours));
            // Once a status without a cert id is added, adding one with a cert id throws
            // IllegalStateException, so revoked entries have to come before status-only ones.
            try {
                new StatusBuilder().addStatus(granted).addRevoked(rejected, cert);
                fail("revoked entries out of order were taken");
            } catch (IllegalStateException expected) {
            }
        }

        @Test
        public void revocationReplyCarriesItsRevocationListsLikeTheServedBuilder() throws Exception {
            PKIStatusInfo granted = new PKIStatusInfo(PKIStatus.granted);
            AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers.sha256WithRSAEncryption);
            // Builds a minimal CRL: a TBS list with signature algorithm, issuer and thisUpdate,
            // wrapped with that algorithm again and a one-byte bit string as signature.
            org.spongycastle.asn1.x509.V2TBSCertListGenerator tbs = new org.spongycastle.asn1.x509.V2TBSCertListGenerator();
            tbs.setSignature(sha256WithRsa);
            tbs.setIssuer(new org.spongycastle.asn1.x500.X500Name("CN=ca"));
            tbs.setThisUpdate(new org.spongycastle.asn1.x509.Time(new java.util.Date(0)));
            org.spongycastle.asn1.x509.CertificateList crl = org.spongycastle.asn1.x509.CertificateList.getInstance(new DERSequence(
                    new org.spongycastle.asn1.ASN1Encodable[]{tbs.generateTBSCertList(), sha256WithRsa, new org.spongycastle.asn1.DERBitString(new byte[]{1})}));
            // addExtension on StatusBuilder plays the part of addCrl; the result must carry the
            // same CRL in its crls field when parsed back.
            byte[] ours = new StatusBuilder().addStatus(granted).addExtension(crl).build().getEncoded();
            byte[] served = new RevRepContentBuilder().add(granted).addCrl(crl).build().getEncoded();
            assertEquals(Hex.toHexString(served), Hex.toHexString(ours));
            assertArrayEquals(new org.spongycastle.asn1.x509.CertificateList[]{crl},
                    org.spongycastle.asn1.cmp.RevRepContent.getInstance(ours).getCrls());
        }

        @Test
        public void shareSetReadsBackItsSharesCommitmentsAndSalt() throws Exception {
            // Threshold 2, two shares, one commitment and a salt; the version is never passed and
            // reads back as 0.
            byte[] der = new ShareSetData(2, new short[][]{{1, 2}, {250, 3}}, new short[][]{{9}}, new short[]{7, 8}).getEncoded();
            ShareSetData back = ShareSetData.getInstance(ASN1Primitive.fromByteArray(der));
            assertEquals(2, back.getThreshold());
            assertEquals(0, back.getVersion().getValue().intValue());
            assertArrayEquals(new short[][]{{1, 2}, {250, 3}}, back.getShares());
            assertArrayEquals(new short[][]{{9}}, back.getCommitments());
            assertArrayEquals(new short[]{7, 8}, back.getSalt());
        }

        @Test
        public void glvDecompositionMatchesTheServedEndomorphism() {
            // Any vectors and constants serve here, because only agreement with
            // GLVTypeBEndomorphism on the same parameters is checked, for each k from 1 to 39.
            org.spongycastle.math.ec.ECCurve curve = SECNamedCurves.getByName("secp256k1").getCurve();
            BigInteger[] v1 = {BigInteger.valueOf(5), BigInteger.valueOf(-7)}, v2 = {BigInteger.valueOf(11), BigInteger.valueOf(13)};
            BigInteger g1 = BigInteger.valueOf(0x1234), g2 = BigInteger.valueOf(-0x2345);
            EcDsaSigner ours = new EcDsaSigner(curve, new KeyParameters(BigInteger.TEN, BigInteger.ONE, v1, v2, g1, g2, 8));
            GLVTypeBEndomorphism served = new GLVTypeBEndomorphism(curve, new GLVTypeBParameters(BigInteger.TEN, BigInteger.ONE, v1, v2, g1, g2, 8));
            for (int k = 1; k < 40; k++) {
                assertArrayEquals("k=" + k, served.decomposeScalar(BigInteger.valueOf(k)), ours.decomposeScalar(BigInteger.valueOf(k)));
            }
            // The two point maps must also agree on the same point, built from coordinates (1, 1).
            ECPoint p = curve.createPoint(BigInteger.ONE, BigInteger.ONE);
            assertEquals(served.getPointMap().map(p), ours.getPointMap().map(p));
        }

        @Test
        public void signedDigitMultiplierAndExtendedGcdCompute() {
            X9ECParameters curve = SECNamedCurves.getByName("secp256r1");
            for (BigInteger k : new BigInteger[]{BigInteger.valueOf(12), BigInteger.valueOf(7), new BigInteger("123456789abcdef0", 16)}) {
                // normalize is needed on both sides because equal points can hold different
                // projective coordinates until converted to affine form.
                assertEquals(curve.getG().multiply(k).normalize(), new ECScalarMultiplier().multiply(curve.getG(), k).normalize());
            }
            // For 240 and 46: 240 * (-9) + 46 * 47 = -2160 + 2162 = 2, the gcd, so x and y satisfy
            // the Bezout identity.
            ExtendedGcd gcd = ExtendedGcd.compute(BigInteger.valueOf(240), BigInteger.valueOf(46));
            assertEquals(List.of(2, -9, 47), List.of(gcd.gcd.intValue(), gcd.x.intValue(), gcd.y.intValue()));
        }
    }

    /**
     * Plain JUnit: image decoding, point estimates, buffer handling and numeric filters that need
     * no Android runtime.
     */
    public static class Media {
        @Test
        public void maxiCodeIsReadFromAPureSymbol() throws Exception {
            // Mode 4: the message in code set A from codeword 1 (primary 1-9, then secondary from 20), padded with 33.
            String text = "MAXICODE PIECE";
            // 144 codewords: 20 primary (10 data, 10 parity), then 84 secondary data and 40
            // secondary parity.
            int[] cw = new int[144];
            cw[0] = 4;
            for (int i = 1; i < 94; i++) {
                // Indexes 1-9 and 20-103 get data, skipping the primary parity slots 10-19; a
                // letter maps to its alphabet position (M gives 13), a space to 32, and slots past
                // the 14 characters get the pad 33.
                cw[i < 10 ? i : i + 10] = i <= text.length() ? (text.charAt(i - 1) == ' ' ? 32 : text.charAt(i - 1) - 'A' + 1) : 33;
            }
            ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
            int[] primary = java.util.Arrays.copyOf(cw, 20);
            // encode fills the last 10 entries of the 20-element array with parity over its first
            // 10, which are then copied into slots 10-19.
            rs.encode(primary, 10);
            System.arraycopy(primary, 10, cw, 10, 10);
            // The secondary part is split into even and odd interleaves: each takes 42 data
            // codewords from index 20 on, gets 20 parity codewords, and those land interleaved in
            // slots 104-143.
            for (int parity = 0; parity < 2; parity++) {
                int[] half = new int[62];
                for (int i = 0; i < 42; i++) half[i] = cw[20 + 2 * i + parity];
                rs.encode(half, 20);
                for (int i = 0; i < 20; i++) cw[104 + 2 * i + parity] = half[42 + i];
            }
            // Where each codeword bit sits in the 30x33 grid (zxing keeps that table in a package-private class).
            java.lang.reflect.Field field = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
            // setAccessible is needed because the field is private.
            field.setAccessible(true);
            int[][] bitnr = (int[][]) field.get(null);
            // A 300x330 symbol: a module per 10 pixels, odd rows shifted by half a module; the corners mark its extent.
            int[] pixels = new int[320 * 340];
            java.util.Arrays.fill(pixels, 0xffffffff);
            // Pixel (0,0) and pixel (299,329) are those two corners; the image is 320x340, so
            // white margin lies beyond them.
            pixels[0] = pixels[329 * 320 + 299] = 0xff000000;
            for (int y = 0; y < 33; y++) {
                for (int x = 0; x < 30; x++) {
                    int bit = bitnr[y][x];
                    // A negative table entry means no data bit at that module; otherwise bit / 6
                    // picks the codeword and 5 - bit % 6 the bit, most significant first, e.g. bit
                    // 7 is bit 4 of codeword 1.
                    if (bit >= 0 && (cw[bit / 6] & (1 << (5 - bit % 6))) != 0) {
                        // Only the module's centre pixel is set: x * 10 + 5, plus 5 more on odd
                        // rows.
                        pixels[(y * 10 + 5) * 320 + x * 10 + 5 + (y & 1) * 5] = 0xff000000;
                    }
                }
            }
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(320, 340, pixels)));
            Result result = new MaxiCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
            assertEquals(text, result.getText());
            assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
            assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
            // Without PURE_BARCODE the same image must throw NotFoundException.
            try {
                new MaxiCodeReader().decode(image);
                fail("read without the pure-barcode hint");
            } catch (NotFoundException expected) {
            }
        }

        @Test
        public void alignmentPointMatchesNearbyEstimatesAndAveragesThem() {
            TolerancePoint point = new TolerancePoint(2, 4, 4);
            // The calls (9,9,6) and (3,9,2) differ from the matching (7,9,6) only in the first
            // argument, so that argument alone decides these two failures.
            assertTrue(point.isCloseTo(7, 9, 6));
            assertFalse(point.isCloseTo(9, 9, 6));
            assertFalse(point.isCloseTo(3, 9, 2));
            // The midpoint (4, 6) averages x 2 with the second argument 6 and y 4 with the first
            // argument 8, so the call takes the y estimate before the x estimate.
            TolerancePoint mid = point.midpointTo(8, 6, 6);
            assertEquals(List.of(4f, 6f), List.of(mid.getX(), mid.getY()));
            assertTrue(mid.isCloseTo(5, 6, 4));
            assertFalse(mid.isCloseTo(11, 6, 4));
        }

        @Test
        public void byteBufferRewinderHandsBackTheSameBufferFromTheStart() throws Exception {
            ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3, 4});
            // Position 3 leaves one byte remaining; rewindAndGet must reset it to 0 and return the
            // same instance, not a copy.
            buffer.position(3);
            ByteBuffer again = new ByteBufferFetcher.ByteBufferFetcherFactory().build(buffer).rewindAndGet();
            assertSame(buffer, again);
            assertEquals(0, again.position());
            assertEquals(4, again.remaining());
        }

        @Test
        public void scorersAndThresholdFilterCompute() throws Exception {
            // Mean of 1, 2 and 6 is 9 / 3 = 3; the no-argument scorer takes its values later
            // through setValues, giving (4 + 5) / 2 = 4.5.
            assertEquals(3.0, new MeanScorer(new double[]{1, 2, 6}).evaluate(), 1e-9);
            MeanScorer scorer = new MeanScorer();
            scorer.setValues(new double[]{4, 5});
            assertEquals(4.5, scorer.evaluate(), 1e-9);

            // Each row keeps its two largest values. The filter is run and read through its
            // processor interface's two methods, whatever names that interface gives them.
            double[][] matrix = {{1, 5, 3}, {4, 2, 8}};
            // The 2 is how many values per row are kept: in {1,5,3} the 1 becomes 0, in {4,2,8}
            // the 2 does.
            ThresholdFilter filter = new ThresholdFilter(matrix, 2);
            Object filtered = null;
            for (Method m : ThresholdFilter.class.getDeclaredMethods()) {
                // Every no-argument void method is invoked before the result is read from the
                // no-argument double[][] method.
                if (m.getParameterCount() == 0 && m.getReturnType() == void.class) m.invoke(filter);
            }
            for (Method m : ThresholdFilter.class.getDeclaredMethods()) {
                if (m.getParameterCount() == 0 && m.getReturnType() == double[][].class) filtered = m.invoke(filter);
            }
            assertArrayEquals(new double[][]{{0, 5, 3}, {4, 0, 8}}, (double[][]) filtered);
            // The input matrix stays unchanged, so the zeros are written into a separate array.
            assertArrayEquals(new double[]{1, 5, 3}, matrix[0], 0);
        }
    }

    /**
     * Runs under Robolectric, whose shadows supply the MediaExtractor and MediaPlayer tracks and
     * durations these tests read.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class MediaOnAndroid {
        @Test
        public void mp3DurationIsReadFromTheFirstTrack() throws Exception {
            File mp3 = File.createTempFile("take", ".mp3"), wav = File.createTempFile("take", ".wav");
            // The file only has to exist; the shadow extractor serves the track registered for its
            // path.
            Files.write(mp3.toPath(), new byte[16]);
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 44100, 1);
            // KEY_DURATION is in microseconds: 2,500,000 is read back as 2500, i.e. milliseconds.
            format.setLong(MediaFormat.KEY_DURATION, 2_500_000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(mp3.getPath()), format, new byte[16]);
            assertEquals(2500, Mp3DurationReader.getDuration(mp3.getPath()));
            // A file with no registered track and a path that does not exist both give 0.
            assertEquals(0, Mp3DurationReader.getDuration(wav.getPath()));
            assertEquals(0, Mp3DurationReader.getDuration(mp3.getPath() + ".gone"));
        }

        @Test
        public void clearingThePlayerPoolReleasesItsPreloadedPlayersAndTheirVideosPlayOnANewOne() throws Exception {
            TestSupport.newInstall();
            // Every data source the shadow player opens reports a 9000 ms duration.
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                    source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(9000, 0));
            com.selvirel.sla.video.CommonPlayerManager manager = new com.selvirel.sla.video.CommonPlayerManager(RuntimeEnvironment.getApplication());
            manager.setPoolSize(3);
            com.selvirel.sla.model.VideoInfo.Video video = new com.selvirel.sla.model.VideoInfo.Video();
            video.setVideoUrl(File.createTempFile("clip", ".mp4").getPath());
            manager.preload(video);
            // playerPool is private, so reflection reads the first preloaded player straight from
            // the LinkedList.
            java.lang.reflect.Field field = com.selvirel.sla.video.CommonPlayerManager.class.getDeclaredField("playerPool");
            field.setAccessible(true);
            com.selvirel.sla.video.common.VideoPlayer preloaded = ((java.util.LinkedList<com.selvirel.sla.video.common.VideoPlayer>) field.get(manager)).getFirst();
            // Waits for preloading to bring that player to playback state 3; after clearPool it
            // must read 1.
            assertTrue(TestSupport.waitUntil(() -> preloaded.getPlaybackState() == 3));
            manager.clearPool();
            assertEquals(1, preloaded.getPlaybackState());
            // Playing the same video afterwards must use a player other than the one the pool
            // released.
            manager.startPlay(video);
            assertFalse(com.selvirel.sla.video.CommonPlayerManager.getCurrentPlayer(manager) == preloaded);
            manager.release();
        }

        @Test
        public void aFinishedRecordingReportsItsLengthAndReleasesThePlayerThatReadIt() throws Exception {
            TestSupport.newInstall();
            android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
            List<org.robolectric.shadows.ShadowMediaPlayer> players = new ArrayList<>();
            // The create listener collects a shadow for each MediaPlayer made, so the test can
            // count them and read their final state.
            org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                    source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(4500, 0));
            List<String> events = new ArrayList<>();
            com.selvirel.sla.ui.dialogs.RecordDialog record = new com.selvirel.sla.ui.dialogs.RecordDialog.RecordBuilder(activity)
                    .setListener(new com.selvirel.sla.ui.dialogs.RecordDialog.RecordListener() {
                        public void onStart(android.content.DialogInterface dialog) { }
                        public void onFinish(android.content.DialogInterface dialog, int duration, String path) { events.add("finish:" + duration); }
                        public void onTouchOutside(android.content.DialogInterface dialog, android.view.MotionEvent event) { }
                        public void onCancel(android.content.DialogInterface dialog) { events.add("cancel"); }
                        public void onError(android.content.DialogInterface dialog) { events.add("error"); }
                    }).build();
            record.show();
            Thread.sleep(300);
            // Clicking lottie_start on the shown dialog leads to the listener events: first
            // cancel, then finish with 6.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lottie_start).performClick();
            assertTrue(TestSupport.waitUntil(() -> events.size() == 2));
            assertEquals(List.of("cancel", "finish:6"), events);
            // Exactly one player read the recording, and it ended in state END.
            assertEquals(1, players.size());
            assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, players.get(0).getState());
        }

        @Test
        public void aControllerThatTakesTheSavedPlayerHearsThatPlayersEvents() throws Exception {
            String url = "http://127.0.0.1/shared.mp4";
            // Registering media info for the URL lets the shadow player prepare it without any
            // network access.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(9000, 0));
            android.content.Context context = RuntimeEnvironment.getApplication();
            com.selvirel.sla.video.AliPlayerController first = new com.selvirel.sla.video.AliPlayerController(context);
            com.selvirel.sla.model.VideoInfo.Video video = new com.selvirel.sla.model.VideoInfo.Video();
            video.setVideoId("v1");
            video.setVideoUrl(url);
            first.playVideo(video);
            assertTrue(TestSupport.waitUntil(first::isPlaying));
            // saveSharedPlayer hands over the playing player; a controller built with true takes
            // it and reports playing at once.
            first.saveSharedPlayer();

            com.selvirel.sla.video.AliPlayerController second = new com.selvirel.sla.video.AliPlayerController(context, true);
            List<Long> positions = new ArrayList<>();
            second.setPositionListener(positions::add);
            assertTrue(second.isPlaying());
            // Idling the main looper for 600 ms lets position updates run; the listener must have
            // received some, the last equal to getCurrentPosition.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            assertFalse(positions.isEmpty());
            assertEquals((long) positions.get(positions.size() - 1), second.getCurrentPosition());
            second.pause();
            assertFalse(second.isPlaying());
            // Given back, the player updates the controller that made it again.
            second.resume();
            // Both controllers are released at the end, the second through releaseSharedPlayer.
            second.releaseSharedPlayer();
            first.pause();
            assertFalse(first.isPlaying());
            first.releasePlayer();
        }

        @Test
        public void aManagerThatTakesTheSharedPlayerHearsThatPlayersEvents() throws Exception {
            String url = "http://127.0.0.1/shared-manager.mp4";
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(9000, 0));
            android.content.Context context = RuntimeEnvironment.getApplication();
            com.selvirel.sla.video.AliPlayerManager first = new com.selvirel.sla.video.AliPlayerManager(context);
            com.selvirel.sla.model.VideoInfo.Video video = new com.selvirel.sla.model.VideoInfo.Video();
            video.setVideoId("v1");
            video.setVideoUrl(url);
            first.play(video);
            first.resume();
            assertTrue(TestSupport.waitUntil(first::isPlaying));
            // shareCurrentPlayer is the manager's counterpart to saveSharedPlayer; a manager built
            // with true takes that player over.
            first.shareCurrentPlayer();

            com.selvirel.sla.video.AliPlayerManager second = new com.selvirel.sla.video.AliPlayerManager(context, true);
            List<Long> positions = new ArrayList<>();
            second.setPositionListener(positions::add);
            assertTrue(second.isPlaying());
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            assertFalse(positions.isEmpty());
            assertEquals((long) positions.get(positions.size() - 1), second.getCurrentPosition());
            // The taken player's loop count reads 1 through the second manager.
            assertEquals(1, second.getLoopCountValue());
            second.releaseAll();
            first.releaseAll();
        }

        @Test
        public void cacheMetadataGivesTheRedirectAndLength() {
            Map<String, Object> values = new HashMap<>();
            // A map-backed ExtraStore; getBytes ignores the map and returns its default.
            ExtraStore store = new ExtraStore() {
                public String getString(String key, String defaultValue) { return (String) values.getOrDefault(key, defaultValue); }
                // getLong casts the stored object to Long, so LENGTH_KEY must hold a Long, as
                // 4096L does.
                public long getLong(String key, long defaultValue) { return (Long) values.getOrDefault(key, defaultValue); }
                public byte[] getBytes(String key, byte[] defaultValue) { return defaultValue; }
                public boolean contains(String key) { return values.containsKey(key); }
            };
            // An empty store gives a null redirect and a length of -1.
            assertNull(ExoMetadata.getRedirectUri(store));
            assertEquals(-1, ExoMetadata.getContentLength(store));
            values.put(ExtraStore.REDIRECT_KEY, "http://127.0.0.1/clip.mp4?x=1");
            values.put(ExtraStore.LENGTH_KEY, 4096L);
            assertEquals(Uri.parse("http://127.0.0.1/clip.mp4?x=1"), ExoMetadata.getRedirectUri(store));
            assertEquals(4096, ExoMetadata.getContentLength(store));
        }
    }

    /**
     * Plain JUnit over value types, cursor helpers, a keyed store, and reflection and predicate
     * helpers.
     */
    public static class TextAndUtil {
        @Test
        public void valueTypesCompareAndPrintAndStatsMerge() {
            // Dimensions prints as width x height and its equality depends on order; IntPair
            // prints as first(second).
            assertEquals("2x3", new Dimensions(2, 3).toString());
            assertEquals(new Dimensions(2, 3), new Dimensions(2, 3));
            assertFalse(new Dimensions(2, 3).equals(new Dimensions(3, 2)));
            assertEquals(new Dimensions(2, 3).hashCode(), new Dimensions(2, 3).hashCode());
            assertEquals("3(5)", new IntPair(3, 5).toString());
            assertEquals(new IntPair(3, 5), new IntPair(3, 5));
            assertFalse(new IntPair(3, 5).equals(new IntPair(5, 3)));

            CacheStats total = new CacheStats(), other = new CacheStats();
            total.hits = 2;
            total.peakSize = 5;
            other.hits = 3;
            other.bytes = 100;
            other.peakSize = 8;
            // merge adds hits (2 + 3 = 5) and bytes (0 + 100 = 100) but keeps the larger peak
            // size, 8, not the sum 13.
            total.merge(other);
            assertEquals(List.of(5, 100, 8), List.of(total.hits, total.bytes, total.peakSize));
        }

        @Test
        public void cursorUtilsMoveOverAndPlaceACursor() {
            // A three-row cursor whose position is clamped to -1..3, -1 being before the first row
            // and 3 after the last; moveToPosition reports success only for 0..2.
            int[] position = {-1};
            RecordCursor cursor = new RecordCursor() {
                public int getCount() { return 3; }
                public int getPosition() { return position[0]; }
                public boolean moveToPosition(int p) {
                    position[0] = Math.max(-1, Math.min(3, p));
                    return p >= 0 && p < 3;
                }
            };
            assertTrue(CursorUtils.isBeforeFirst(cursor));
            assertTrue(CursorUtils.moveToNext(cursor));
            assertTrue(CursorUtils.isFirst(cursor));
            assertTrue(CursorUtils.moveToLast(cursor));
            assertTrue(CursorUtils.isLast(cursor));
            // From the last row, moveToNext goes to 3, returns false and leaves the cursor after
            // the last row; moveToPrevious then lands on 2.
            assertFalse(CursorUtils.moveToNext(cursor));
            assertTrue(CursorUtils.isAfterLast(cursor));
            assertTrue(CursorUtils.moveToPrevious(cursor));
            assertEquals(2, position[0]);
            assertTrue(CursorUtils.moveToFirst(cursor));
            assertFalse(CursorUtils.isLast(cursor));
        }

        @Test
        public void keyedStoreTellsReplacedAndClearedEntries() {
            List<String> events = new ArrayList<>();
            KeyedStore store = new KeyedStore();
            store.put("a", entry("first", events));
            store.put("b", entry("second", events));
            Resource third = entry("third", events);
            // Replacing key a calls onReplaced on the old entry only; that entry is never
            // released.
            store.put("a", third);
            assertEquals(List.of("first replaced"), events);
            assertSame(third, store.get("a"));
            assertEquals(java.util.Set.of("a", "b"), store.keys());
            // clear releases each entry still held, second and third, and empties the keys; the
            // assertion does not fix their order.
            store.clear();
            assertEquals(3, events.size());
            assertTrue(events.containsAll(List.of("second released", "third released")));
            assertTrue(store.keys().isEmpty());
        }

        private static Resource entry(String name, List<String> events) {
            return new Resource() {
                public void release() { events.add(name + " released"); }
                public void onReplaced() { events.add(name + " replaced"); }
            };
        }

        @Test
        public void classUtilsAndFailablePredicateDoTheirReflectionAndWrapping() throws Throwable {
            // packageNameOf gives the class's package; a class name without a dot gives an empty
            // package name.
            assertEquals("unnamed", ClassUtils.packageNameOf(ClassUtils.class));
            assertEquals("", ClassUtils.packageNameOfClassName("Outer"));
            // newProxy builds a java.lang.reflect.Proxy for the interface; the handler returns
            // null, which is enough for a void run.
            Runnable proxy = ClassUtils.newProxy(Runnable.class, (p, method, args) -> null);
            proxy.run();
            assertTrue(java.lang.reflect.Proxy.isProxyClass(proxy.getClass()));

            FailableLongPredicateWrapper small = new FailableLongPredicateWrapper(l -> l < 10);
            assertTrue(small.test(3));
            // and, or and negate combine like LongPredicate: 3 < 10 is true and 3 > 5 false, so
            // the and is false; negate gives false, and or with l == 3 gives true.
            assertFalse(small.and(l -> l > 5).test(3));
            assertTrue(small.negate().or(l -> l == 3).test(3));
            assertFalse(small.negate().test(3));
            try {
                // A checked IOException thrown by the wrapped predicate comes out as
                // UncheckedIOException carrying the original as its cause.
                new FailableLongPredicateWrapper(l -> { throw new IOException("disk"); }).test(1);
                fail("checked exception swallowed");
            } catch (UncheckedIOException expected) {
                assertEquals("disk", expected.getCause().getMessage());
            }
        }
    }

    /**
     * Robolectric-backed tests of drawables, animations, custom views, bitmap and file utilities
     * and an accessibility span.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Views {
        @Test
        public void tintFollowsTheDrawableStateAndTheDefaultStateIsKept() {
            ColorDrawable drawable = new ColorDrawable(Color.WHITE);
            // Pressed maps to red and the empty state set, which matches any state, to blue; the
            // drawable has no state yet, so the filter uses blue.
            ColorStateList tint = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.RED, Color.BLUE});
            assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), DrawableTintHelper.createTintFilter(drawable, tint, PorterDuff.Mode.SRC_IN));
            drawable.setState(new int[]{android.R.attr.state_pressed});
            assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), DrawableTintHelper.createTintFilter(drawable, tint, PorterDuff.Mode.SRC_IN));
            // A null mode yields no filter at all.
            assertNull(DrawableTintHelper.createTintFilter(drawable, tint, null));

            DefaultStateDrawable states = new DefaultStateDrawable();
            ColorDrawable fallback = new ColorDrawable(Color.GRAY);
            // A state set of {0} marks the default drawable, which getDefaultDrawable returns; it
            // still counts as one of the 2 states.
            states.addState(new int[]{0}, fallback);
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.RED));
            assertSame(fallback, states.getDefaultDrawable());
            assertEquals(2, states.getStateCount());
        }

        @Test
        public void splitPointFollowsItsTwoAxes() {
            // x runs from 0 to 10 and y from 10 to 30; at progress 0.5 the point is (5, 20).
            SplitPointAnimation point = new SplitPointAnimation(axis(0f, 10f), axis(10f, 30f));
            int[] changes = {0};
            // The listener must fire exactly once, for the single setProgress call.
            point.addUpdateListener(() -> changes[0]++);
            assertEquals(List.of(0f, 10f), List.of(point.getValue().x, point.getValue().y));
            point.setProgress(0.5f);
            assertEquals(List.of(5f, 20f), List.of(point.getValue().x, point.getValue().y));
            assertEquals(1, changes[0]);
        }

        private static unnamed.AnimatedValueBase<Float, Float> axis(float from, float to) {
            // One keyframe from frame 0 with no end frame and a linear interpolator; the value at
            // progress p is start + p * (end - start), e.g. 10 + 0.5 * 20 = 20.
            Keyframe<Float> keyframe = new Keyframe<>(null, from, to, new LinearInterpolator(), 0f, null);
            return new unnamed.AnimatedValueBase<Float, Float>(List.of(keyframe)) {
                @Override
                public Float getValue(Keyframe<Float> k, float progress) {
                    return k.startValue + progress * (k.endValue - k.startValue);
                }
            };
        }

        @Test
        public void transformMovesItsAnchorToItsPositionAndScalesAboutIt() {
            // Anchor (5,5), position (30,40), scale 2, rotation 0 and opacity 40; the last two
            // arguments are left null.
            TransformKeyframeAnimation moved = new AnimatableTransform(
                    new com.airbnb.lottie.model.animatable.AnimatablePathValue(List.of(new Keyframe<>(new PointF(5, 5)))),
                    new com.airbnb.lottie.model.animatable.AnimatablePathValue(List.of(new Keyframe<>(new PointF(30, 40)))),
                    new com.airbnb.lottie.model.animatable.AnimatableScaleValue(new com.airbnb.lottie.value.ScaleXY(2, 2)),
                    new com.airbnb.lottie.model.animatable.AnimatableFloatValue(List.of(new Keyframe<>(0f))),
                    new com.airbnb.lottie.model.animatable.AnimatableIntegerValue(List.of(new Keyframe<>(40))), null, null).createAnimation();
            float[] points = {5, 5, 6, 7};
            moved.getMatrix().mapPoints(points);
            // Anchor (5,5) maps to the position (30,40); (6,7) lies 1 and 2 from the anchor,
            // scaled to 2 and 4, giving (32,44).
            assertArrayEquals(new float[]{30, 40, 32, 44}, points, 0.001f);
            assertEquals(40, (int) moved.getOpacity().getValue());
            // The no-argument transform maps points to themselves and reports opacity 100.
            TransformKeyframeAnimation still = new AnimatableTransform().createAnimation();
            points = new float[]{6, 7};
            still.getMatrix().mapPoints(points);
            assertArrayEquals(new float[]{6, 7}, points, 0.001f);
            assertEquals(100, (int) still.getOpacity().getValue());
        }

        @Test
        public void complexColorAttrReadsTheXmlColorOrFallsBackToTheDefault() {
            // An attribute set holding only android:color as red; the cast to XmlPullParser works
            // because Robolectric's built set is also a parser.
            android.util.AttributeSet set = org.robolectric.Robolectric.buildAttributeSet().addAttribute(android.R.attr.color, "#ff0000").build();
            android.content.res.TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(set, new int[]{android.R.attr.color});
            XmlPullParser parser = (XmlPullParser) set;
            assertEquals(Color.RED, TypedArrayHelper.getComplexColorAttr(array, parser, null, "color", 0, Color.BLUE).getColor());
            // fillColor is absent from the XML, so the default blue comes back.
            assertEquals(Color.BLUE, TypedArrayHelper.getComplexColorAttr(array, parser, null, "fillColor", 0, Color.BLUE).getColor());
            array.recycle();
        }

        @Test
        public void flowLayoutFillsEachRowBeforeStartingTheNextOnEveryMeasure() {
            com.selvirel.sla.ui.view.FlowLayout flow = new com.selvirel.sla.ui.view.FlowLayout(RuntimeEnvironment.getApplication());
            List<android.view.View> tags = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                tags.add(new android.view.View(RuntimeEnvironment.getApplication()));
                flow.addView(tags.get(i), new android.view.ViewGroup.LayoutParams(40, 20));
            }
            // Both passes must give the same rows, so a second measure replaces the previous rows
            // rather than appending to them.
            for (int pass = 0; pass < 2; pass++) {
                flow.measure(android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
                // With an exact width of 100 and children 40 wide, two fit (80) and the third
                // starts a second row; height is 2 rows of 20 = 40 and width is the widest row,
                // 80.
                assertEquals(List.of(tags.subList(0, 2), tags.subList(2, 3)), flow.lines);
                assertEquals(List.of(80, 40), List.of(flow.getMeasuredWidth(), flow.getMeasuredHeight()));
                // The wrapped third child is still measured at its own 40.
                assertEquals(40, tags.get(2).getMeasuredWidth());
            }
        }

        @Test
        public void aTextWiderThanItsMaxWidthIsLaidOutWithinIt() {
            com.selvirel.sla.ui.view.MaxWidthTextView phonetic = new com.selvirel.sla.ui.view.MaxWidthTextView(RuntimeEnvironment.getApplication());
            // A long phonetic string with no break point, capped at a maximum width of 40.
            phonetic.setText("英 /ˌnjuːmənəʊˌʌltrəˌmaɪkrəʊˈskɒpɪkˌsɪlɪkəʊvɒlˈkeɪnəʊˌkəʊnɪˈəʊsɪs/");
            phonetic.setmMaxWidth(40);
            // measure(0, 0) passes UNSPECIFIED specs, so only the view's own maximum limits its
            // width.
            phonetic.measure(0, 0);
            assertEquals(40, phonetic.getMeasuredWidth());
            // The text layout itself must fit inside 40 minus the padding, not only the reported
            // width.
            assertTrue(phonetic.getLayout().getWidth() + " wide",
                    phonetic.getLayout().getWidth() <= 40 - phonetic.getTotalPaddingLeft() - phonetic.getTotalPaddingRight());
        }

        @Test
        public void scalingAPictureToItsOwnSizeKeepsItUsable() {
            // copy with false gives an immutable bitmap of the same 4x3 size; scaling it to that
            // size must return a bitmap that is not recycled.
            android.graphics.Bitmap scaled = com.selvirel.sla.utils.BitmapUtils.scaleBitmapTo(
                    android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).copy(android.graphics.Bitmap.Config.ARGB_8888, false), 4, 3);
            assertFalse(scaled.isRecycled());
            assertEquals(List.of(4, 3), List.of(scaled.getWidth(), scaled.getHeight()));
        }

        @Test
        public void turningAPictureByNoDegreesKeepsItUsable() {
            // Same with rotation 0 and the flag true: the result stays usable and 4x3.
            android.graphics.Bitmap turned = com.selvirel.sla.utils.BitmapUtils.rotateBitmap(
                    android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).copy(android.graphics.Bitmap.Config.ARGB_8888, false), 0, true);
            assertFalse(turned.isRecycled());
            assertEquals(List.of(4, 3), List.of(turned.getWidth(), turned.getHeight()));
        }

        @Test
        public void aPictureSavedFromADataUriIsReportedByItsSavedFile() {
            byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
            String[] reported = new String[1];
            // The picture arrives as a base64 data URI; loadImage must save it to a file and
            // report that path through onSuccess.
            com.selvirel.sla.utils.BitmapUtils.loadImage(RuntimeEnvironment.getApplication(),
                    "data:image/png;base64," + android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP),
                    new unnamed.FileCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            reported[0] = (String) result;
                        }

                        @Override
                        public void onFailure(Object result) {
                        }
                    });
            // reported[0] is read right after the call, so onSuccess must have run before
            // loadImage returned; otherwise new File(null) throws NullPointerException.
            assertTrue(reported[0], new File(reported[0]).isFile());
        }

        @Test
        public void aPictureStillOver100KbAtTheLowestQualityIsCompressedAtThatQuality() {
            // Four million seeded random opaque pixels compress poorly, keeping the picture over
            // 100 KB at every quality tried; the result must still come back at full width 2000.
            int[] noise = new int[2000 * 2000];
            java.util.Random random = new java.util.Random(7);
            for (int i = 0; i < noise.length; i++) {
                noise[i] = 0xFF000000 | random.nextInt(0x1000000);
            }
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(noise, 2000, 2000, android.graphics.Bitmap.Config.ARGB_8888);
            assertEquals(2000, com.selvirel.sla.utils.BitmapUtils.compressBitmap(picture).getWidth());
        }

        @Test
        public void aFileCopyThatCannotBeWrittenIsReportedAsFailed() throws Exception {
            File source = File.createTempFile("clip", ".mp4");
            Files.write(source.toPath(), new byte[]{1, 2, 3});
            // The parent directory does not exist, so the copy cannot be written and copyFile
            // returns false.
            File target = new File(source.getParentFile(), "no-such-dir-" + System.nanoTime() + File.separator + "clip.mp4");
            assertFalse(com.selvirel.sla.utils.FileUtils.copyFile(source.getPath(), target.getPath()));
            File copy = new File(source.getPath() + ".copy");
            // Copying beside the source succeeds and yields the same three bytes.
            assertTrue(com.selvirel.sla.utils.FileUtils.copyFile(source.getPath(), copy.getPath()));
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
        }

        @Test
        public void clickableSpanPerformsItsActionWithTheSpanId() {
            AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
            // Span id 7 and action 0x2a; onClick performs that action on the wrapped node with the
            // span id in its Bundle under SPAN_ID_KEY.
            new AccessibilityClickableSpan(7, AccessibilityNodeInfoCompat.wrap(node), 0x2a).onClick(new android.view.View(RuntimeEnvironment.getApplication()));
            android.util.Pair<Integer, android.os.Bundle> performed = org.robolectric.Shadows.shadowOf(node).getPerformedActionsWithArgs().get(0);
            assertEquals(0x2a, (int) performed.first);
            assertEquals(7, performed.second.getInt(AccessibilityClickableSpan.SPAN_ID_KEY));
        }
    }
}
