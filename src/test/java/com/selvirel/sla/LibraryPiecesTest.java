/*
 * Checks a set of library classes, each on input the test builds, through JUnit's Enclosed runner.
 * Plain, Asn1Structures and MathAndText run on the plain JVM, while OnAndroid and MediaAndViews
 * run under Robolectric so that views, loopers and media shadows work. Many tests encode a value
 * with a class here and with its library counterpart, convert both encodings to hex and compare
 * the strings, so a failure prints the two byte sequences side by side. Each test builds its own
 * inputs, and no state is shared between tests.
 */
package com.selvirel.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.player.impl.DefaultPlayer;
import com.geetest.sdk.Bind.GtDialog;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.sec.SECNamedCurves;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.agreement.kdf.ConcatenationKDFGenerator;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.params.KDFParameters;
import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.crypto.generators.ECKeyPairGenerator;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECKeyGenerationParameters;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.crypto.engines.VMPCKSA3Engine;
import org.spongycastle.math.raw.Nat;
import org.spongycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.security.SecureRandom;

import unnamed.AlgorithmAndEntries;
import unnamed.AnimatableImageTarget;
import unnamed.CertificateInfo;
import unnamed.CommandFrame;
import unnamed.DownloadTask;
import unnamed.ExtensionSequence;
import unnamed.MatrixKeyGenerator;
import unnamed.ParallaxPage;
import unnamed.ParallaxPageTransformer;
import unnamed.PrivateKeyParams;
import unnamed.ResourceWrapper;
import unnamed.CameraSettings;
import unnamed.CaptchaConfig;
import unnamed.ClassPairCache;
import unnamed.UriModelLoader;
import unnamed.CipherEngineWrapper;
import unnamed.CodecConfig;
import unnamed.MpegFrameHeader;
import unnamed.NtruKeyPairGenerator;
import unnamed.DigestFactory;
import unnamed.FixedPointCombMultiplier;
import unnamed.KdfGenerator;
import unnamed.KeyMaterial;
import unnamed.MontgomeryLadderMultiplier;
import unnamed.Sha512Digest;
import unnamed.Sect163Arithmetic;
import unnamed.SkeinDigest;
import unnamed.TbsCertificateBuilder;
import unnamed.EcdhcAgreement;
import unnamed.ExtendedKeyAgreementInfo;
import unnamed.FieldArithmetic;
import unnamed.GaloisMatrixInverter;
import unnamed.Iso7816d4Padding;
import unnamed.VersionedOctets;
import unnamed.KeyDataBlock;
import unnamed.KeyHashInfo;
import unnamed.VmpcKsa3Cipher;
import unnamed.ChannelHelper;
import unnamed.CmcRequestBuilder;
import unnamed.RectangleShape;
import unnamed.DefaultParameters;
import unnamed.DependencyGraph;
import unnamed.Pdf417Detector;
import unnamed.RgbLuminanceSource;
import unnamed.SequenceMatcher;
import unnamed.TimeCursor;
import unnamed.TimeoutConfig;
import unnamed.TransferState;
import unnamed.WifiParsedResult;
import unnamed.WifiQrParser;

import androidx.constraintlayout.core.state.Dimension;
import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.google.zxing.ResultPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.x500.DirectoryString;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import unnamed.AbstractSubscriberInfo;
import unnamed.AnimatedValueBase;
import unnamed.ArrayStatistics;
import unnamed.CertResponse;
import unnamed.ColumnSplineCurve;
import unnamed.CsvTokenizer;
import unnamed.DisplayTextChoice;
import unnamed.KeyBundle;
import unnamed.KeyIdOrNameChoice;
import unnamed.Point2f;
import unnamed.PostalAddress;
import unnamed.RainbowLayers;
import unnamed.RangedUri;
import unnamed.SegmentIndexData;
import unnamed.SegmentIndexView;
import unnamed.SignatureSequence;
import unnamed.SignedEntry;
import unnamed.UriUtil;
import unnamed.ValueCallback;
import unnamed.VerticalAlignHelper;
import unnamed.ViewRectUtils;

/** The library pieces in the tree, each doing one job on input the test makes. */
@RunWith(Enclosed.class)
public class LibraryPiecesTest {

    /**
     * Tests that need no Android framework classes. The two private helpers build 16-bit mono PCM
     * and barcode bitmaps for the audio and barcode tests below.
     */
    public static class Plain {
        /** 16-bit mono PCM of tones that change every 1024 samples, after {@code lead} silent samples. */
        private static byte[] tones(int rate, int lead, int samples) {
            // Two bytes per sample, little-endian to match the 16-bit PCM the WaveHeader
            // describes. The silent lead is counted in the buffer size so the tones end exactly at
            // the end of the array.
            ByteBuffer b = ByteBuffer.allocate((lead + samples) * 2).order(ByteOrder.LITTLE_ENDIAN);
            // Skipping the lead leaves those bytes at the zero the buffer was allocated with,
            // which is silence in signed PCM.
            b.position(lead * 2);
            for (int i = 0; i < samples; i++) {
                // The pitch steps every 1024 samples: (i / 1024) * 397 is reduced mod 1200 and
                // added to 300 Hz, so the first blocks are 300, 697, 1094 and 1491 Hz, and the
                // fifth wraps to 688 Hz. The phase uses the running index i, so a step changes the
                // frequency without restarting the sine.
                b.putShort((short) (8000 * Math.sin(2 * Math.PI * (300 + (i / 1024) * 397 % 1200) * i / rate)));
            }
            return b.array();
        }

        /**
         * Builds the header both audio tests share: the given rate, 16 bits per sample and one
         * channel, which is what tones() and the whistle buffer write.
         */
        private static com.musicg.wave.WaveHeader pcmFormat(int rate) {
            com.musicg.wave.WaveHeader format = new com.musicg.wave.WaveHeader();
            format.setSampleRate(rate);
            format.setBitsPerSample(16);
            format.setChannels(1);
            return format;
        }

        @Test
        public void fingerprintComparisonFindsTheOffsetOfASharedPassage() {
            // musicg fingerprints at 10240 Hz, 20 frames a second: b has the passage a second later.
            com.musicg.fingerprint.FingerprintManager fingerprints = new com.musicg.fingerprint.FingerprintManager();
            // 40960 samples at 10240 Hz make four seconds of tones with no lead.
            byte[] a = fingerprints.extractFingerprint(new com.musicg.wave.Wave(pcmFormat(10240), tones(10240, 0, 40960)));
            // The same four seconds after 10240 silent samples, one second at this rate.
            byte[] b = fingerprints.extractFingerprint(new com.musicg.wave.Wave(pcmFormat(10240), tones(10240, 10240, 40960)));
            // The matcher compares the two fingerprints and returns the best alignment as a
            // TimeCursor.
            TimeCursor match = new SequenceMatcher(a, b).match();
            // One second at 20 frames a second is 20 ticks. The sign is negative because the
            // shared passage starts earlier in a than in b.
            assertEquals(-20, match.getTicks());
            assertTrue(match.getEndTime() > 0);
            // -20 ticks divided by 20 frames a second gives -1 second.
            assertEquals(-1f, match.getSeconds(), 1e-6);
        }

        @Test
        public void whistleDetectorAcceptsAToneInItsBandAndRejectsSilence() {
            // 1024 samples at 44.1 kHz is about 23 ms of audio, and the detector judges that one
            // buffer.
            int rate = 44100, n = 1024;
            byte[] tone = new byte[n * 2];
            for (int i = 0; i < n; i++) {
                short s = (short) (3000 * Math.sin(2 * Math.PI * 2000 * i / rate));
                // Writes the sample low byte first, the little-endian order the 16-bit header
                // implies, without using a ByteBuffer.
                tone[2 * i] = (byte) s;
                tone[2 * i + 1] = (byte) (s >> 8);
            }
            // The detector is built from the same header, so it reads the buffer as 16-bit mono at
            // 44100 Hz.
            DefaultParameters detector = new DefaultParameters(pcmFormat(rate));
            assertTrue(detector.accepts(tone));
            // An all-zero buffer of the same length carries no tone, so the same detector must
            // reject it.
            assertFalse(detector.accepts(new byte[n * 2]));
        }

        /**
         * Renders a BitMatrix as opaque ARGB pixels in row-major order, index y * width + x, so
         * the reader sees a photo-like bitmap and not the writer's matrix.
         */
        private static BinaryBitmap bitmap(BitMatrix m) {
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    // Set bits become opaque black and clear bits opaque white, the dark-on-light
                    // contrast the binarizer expects.
                    pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return new BinaryBitmap(new HybridBinarizer(new RgbLuminanceSource(m.getWidth(), m.getHeight(), pixels)));
        }

        @Test
        public void qrCodeIsReadFromArgbPixels() throws Exception {
            // In the Java literal the password is se\;cret; the backslash escapes the semicolon
            // that would otherwise end the P field.
            BitMatrix qr = new QRCodeWriter().encode("WIFI:S:home;T:WPA;P:se\\;cret;;", BarcodeFormat.QR_CODE, 200, 200);
            Result result = new QRCodeReader().decode(bitmap(qr));
            // The parser turns the decoded text into network fields. No H field is given, so the
            // network must come out as not hidden.
            WifiParsedResult wifi = new WifiQrParser().parse(result);
            assertEquals("home", wifi.getSsid());
            assertEquals("WPA", wifi.getNetworkType());
            // The escape is removed on parsing, leaving a literal semicolon in the password.
            assertEquals("se;cret", wifi.getPassword());
            assertFalse(wifi.isHidden());
        }

        @Test
        public void pdf417DetectorFindsTheCornersOfACode() throws Exception {
            BitMatrix code = new PDF417Writer().encode("library piece", BarcodeFormat.PDF_417, 400, 120);
            // Null hints and multiple set to false ask for a single code, and the one code drawn
            // must give exactly one result.
            assertEquals(1, Pdf417Detector.detect(bitmap(code), null, false).getPoints().size());
        }

        @Test
        public void classPairCacheFindsWhatWasStoredForTheSamePair() {
            ClassPairCache cache = new ClassPairCache();
            // The key is the ordered pair of classes, and the value is stored as given.
            cache.store(String.class, Integer.class, List.of(Long.class));
            assertEquals(List.of(Long.class), cache.lookup(String.class, Integer.class));
            // Swapping the two classes must miss, so (String, Integer) and (Integer, String) are
            // separate keys.
            assertNull(cache.lookup(Integer.class, String.class));
        }

        @Test
        public void dependencyGraphPutsDependenciesFirstAndRejectsCycles() {
            DependencyGraph<String> graph = new DependencyGraph<>();
            for (String n : new String[]{"toolbar", "list", "fab"}) graph.addNode(n);
            // addEdge(x, y) records that x depends on y: fab needs list, and list needs toolbar.
            graph.addEdge("fab", "list");
            graph.addEdge("list", "toolbar");
            // A topological order lists each node after everything it depends on, so toolbar comes
            // first and fab last.
            assertEquals(List.of("toolbar", "list", "fab"), graph.getSortedOrder());
            // toolbar now depends on fab, which closes the loop toolbar to fab to list to toolbar.
            graph.addEdge("toolbar", "fab");
            try {
                graph.getSortedOrder();
                // AssertionError is an Error and not a RuntimeException, so the catch below does
                // not swallow it when no cycle is reported.
                throw new AssertionError("cycle not found");
            } catch (RuntimeException expected) {
                assertTrue(expected.getMessage().contains("cyclic"));
            }
        }

        @Test
        public void mpegAudioHeaderIsParsed() {
            int header = 0xFFFB9064; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, joint stereo
            MpegFrameHeader frame = new MpegFrameHeader();
            assertTrue(MpegFrameHeader.parseHeader(header, frame));
            assertEquals(44100, frame.sampleRate);
            assertEquals(128000, frame.bitrate);
            assertEquals(2, frame.channels);
            // 144 × 128000 / 44100 is 417.96, truncated to 417, the layer III frame length with no
            // padding byte. The same header must give the same length through both entry points.
            assertEquals(417, frame.frameSize);
            assertEquals(417, MpegFrameHeader.parseFrameLength(header));
        }

        @Test
        public void dolbyVisionRecordGivesTheCodecString() {
            // A four-byte configuration record is wrapped in a ParsableByteArray for the parser to
            // read.
            CodecConfig config = CodecConfig.parse(new ParsableByteArray(new byte[]{1, 0, 0x10, 0x30}));
            assertEquals("hev1.08.06", config.codecString);
            // Changing only the third byte makes parse return null, so some records are rejected
            // as a whole instead of yielding a codec string.
            assertNull(CodecConfig.parse(new ParsableByteArray(new byte[]{1, 0, 0x04, 0x30})));
        }

        @Test
        public void aesKeyWrapMatchesTheRfc3394Vector() throws Exception {
            CipherEngineWrapper wrap = new CipherEngineWrapper();
            wrap.init(true, new KeyParameter(Hex.decode("000102030405060708090A0B0C0D0E0F")));
            byte[] key = Hex.decode("00112233445566778899AABBCCDDEEFF");
            byte[] wrapped = wrap.wrap(key, 0, key.length);
            // Wrapping adds one 8-byte integrity block, so the 16-byte key comes back as 24 bytes,
            // the 48 hex digits shown.
            assertEquals("1fa68b0a8112b447aef34bd8fb5a7b829d3e862371d2cfe5", Hex.toHexString(wrapped));
            // The same instance is re-initialised for unwrapping with the same KEK. Unwrapping
            // checks the integrity block and returns the original key bytes.
            wrap.init(false, new KeyParameter(Hex.decode("000102030405060708090A0B0C0D0E0F")));
            assertEquals(Hex.toHexString(key), Hex.toHexString(wrap.unwrap(wrapped, 0, wrapped.length)));
        }

        @Test
        public void versionedOctetsEncodeAndReadBack() throws Exception {
            byte[] der = new VersionedOctets(3, new byte[]{1, 2}).getEncoded();
            // The expected encoding is one DER SEQUENCE holding the version integer and then the
            // octet string.
            assertEquals("300702010304020102", Hex.toHexString(der));
            VersionedOctets back = VersionedOctets.getInstance(ASN1Primitive.fromByteArray(der));
            assertEquals(BigInteger.valueOf(3), back.getVersion());
            assertEquals("0102", Hex.toHexString(back.getPayload()));
            // The one-argument constructor writes no version, so the sequence holds only the octet
            // string.
            assertEquals("30040402aabb", Hex.toHexString(new VersionedOctets(new byte[]{(byte) 0xaa, (byte) 0xbb}).getEncoded()));
        }

        @Test
        public void digestedKeyBlocksEncodeLikeTheServedDigestedData() throws Exception {
            org.spongycastle.asn1.x509.AlgorithmIdentifier sha256 = new org.spongycastle.asn1.x509.AlgorithmIdentifier(
                    org.spongycastle.asn1.nist.NISTObjectIdentifiers.id_sha256);
            org.spongycastle.asn1.cms.ContentInfo content = new org.spongycastle.asn1.cms.ContentInfo(
                    org.spongycastle.asn1.cms.CMSObjectIdentifiers.data, new org.spongycastle.asn1.DEROctetString(new byte[]{5, 6}));
            // KeyDataBlock takes the digest algorithm, the content and the digest bytes, in the
            // order DigestedData takes them.
            byte[] der = new KeyDataBlock(sha256, content, new byte[]{9, 8, 7}).getEncoded();
            // DigestedData is encoded in DER explicitly, so both sides are compared in the same
            // encoding.
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.cms.DigestedData(sha256, content, new byte[]{9, 8, 7}).getEncoded("DER")),
                    Hex.toHexString(der));
            KeyDataBlock back = KeyDataBlock.getInstance(ASN1Primitive.fromByteArray(der));
            assertEquals("090807", Hex.toHexString(back.getData()));
            assertEquals(content, back.getKeyDetails());
            // A version alone, then a version with the content: the content is read only when present.
            byte[] bare = KeyHashInfo.fromObject(new org.spongycastle.asn1.DERSequence(new org.spongycastle.asn1.ASN1Integer(1))).getEncoded();
            assertEquals("3003020101", Hex.toHexString(bare));
            // Reading back the version-only sequence gives a null payload instead of an exception.
            assertNull(KeyHashInfo.fromObject(ASN1Primitive.fromByteArray(bare)).getPayload());
            org.spongycastle.asn1.ASN1EncodableVector v = new org.spongycastle.asn1.ASN1EncodableVector();
            v.add(new org.spongycastle.asn1.ASN1Integer(1));
            v.add(content);
            // fromObject accepts the raw encoded bytes here as well as a parsed ASN.1 object, and
            // a second element is read as the content.
            assertEquals(content, KeyHashInfo.fromObject(new org.spongycastle.asn1.DERSequence(v).getEncoded()).getPayload());
        }

        @Test
        public void cmcStatusBuilderEncodesLikeTheServedBuilder() throws Exception {
            org.spongycastle.asn1.cmc.BodyPartID[] parts = {new org.spongycastle.asn1.cmc.BodyPartID(1), new org.spongycastle.asn1.cmc.BodyPartID(2)};
            // setIdentifier takes the place of setStatusString and setControl that of
            // setOtherInfo; the equal encodings show that each writes the same field.
            byte[] ours = new CmcRequestBuilder(org.spongycastle.asn1.cmc.CMCStatus.failed, parts).setIdentifier("bad")
                    .setControl(org.spongycastle.asn1.cmc.CMCFailInfo.badRequest).build().getEncoded();
            byte[] served = new org.spongycastle.asn1.cmc.CMCStatusInfoV2Builder(org.spongycastle.asn1.cmc.CMCStatus.failed, parts).setStatusString("bad")
                    .setOtherInfo(org.spongycastle.asn1.cmc.CMCFailInfo.badRequest).build().getEncoded();
            assertEquals(Hex.toHexString(served), Hex.toHexString(ours));
            // A single BodyPartID and no optional fields must also encode like the library
            // builder's minimal output.
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.cmc.CMCStatusInfoV2Builder(org.spongycastle.asn1.cmc.CMCStatus.success, parts[0]).build().getEncoded()),
                    Hex.toHexString(new CmcRequestBuilder(org.spongycastle.asn1.cmc.CMCStatus.success, parts[0]).build().getEncoded()));
        }

        @Test
        public void kekRecipientInfoEncodesLikeTheServedStructure() throws Exception {
            org.spongycastle.asn1.cms.KEKIdentifier kek = new org.spongycastle.asn1.cms.KEKIdentifier(new byte[]{7, 7}, null, null);
            org.spongycastle.asn1.x509.AlgorithmIdentifier wrap = new org.spongycastle.asn1.x509.AlgorithmIdentifier(
                    org.spongycastle.asn1.nist.NISTObjectIdentifiers.id_aes128_wrap);
            org.spongycastle.asn1.DEROctetString key = new org.spongycastle.asn1.DEROctetString(new byte[]{1, 2, 3});
            // The three arguments go in the order KEKRecipientInfo takes them: identifier, wrap
            // algorithm, encrypted key.
            byte[] der = new ExtendedKeyAgreementInfo(kek, wrap, key).getEncoded();
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.cms.KEKRecipientInfo(kek, wrap, key).getEncoded()), Hex.toHexString(der));
            // Parsing the encoding and encoding it again must give the same bytes, so getInstance
            // keeps every field.
            assertEquals(Hex.toHexString(der), Hex.toHexString(ExtendedKeyAgreementInfo.getInstance(ASN1Primitive.fromByteArray(der)).getEncoded()));
        }

        @Test
        public void pkiHeaderBuilderEncodesLikeTheServedBuilder() throws Exception {
            org.spongycastle.asn1.x509.GeneralName sender = new org.spongycastle.asn1.x509.GeneralName(org.spongycastle.asn1.x509.GeneralName.rfc822Name, "a@example");
            org.spongycastle.asn1.x509.GeneralName recipient = new org.spongycastle.asn1.x509.GeneralName(org.spongycastle.asn1.x509.GeneralName.rfc822Name, "b@example");
            org.spongycastle.asn1.x509.AlgorithmIdentifier mac = new org.spongycastle.asn1.x509.AlgorithmIdentifier(org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers.id_hmacWithSHA256);
            org.spongycastle.asn1.cmp.PKIFreeText text = new org.spongycastle.asn1.cmp.PKIFreeText("note");
            // setIssuer lines up with setProtectionAlg, setSubject with setRecipKID and
            // setAlgorithm with setFreeText; the builder methods are called in the same order on
            // both sides and must give the same DER.
            byte[] ours = new TbsCertificateBuilder(2, sender, recipient).setIssuer(mac).setSubject(new byte[]{9}).setAlgorithm(text).build().toASN1Primitive().getEncoded(org.spongycastle.asn1.ASN1Encoding.DER);
            byte[] served = new org.spongycastle.asn1.cmp.PKIHeaderBuilder(2, sender, recipient).setProtectionAlg(mac).setRecipKID(new byte[]{9}).setFreeText(text).build().toASN1Primitive().getEncoded(org.spongycastle.asn1.ASN1Encoding.DER);
            assertEquals(Hex.toHexString(served), Hex.toHexString(ours));
        }

        @Test
        public void ntruKeysGeneratedHereEncryptAndDecryptWithTheServedEngine() throws Exception {
            NtruKeyPairGenerator generator = new NtruKeyPairGenerator();
            // The library's APR2011_439_FAST parameter set is passed unchanged to the generator
            // here.
            generator.init(org.spongycastle.pqc.crypto.ntru.NTRUEncryptionKeyGenerationParameters.APR2011_439_FAST);
            AsymmetricCipherKeyPair keys = generator.generateKeyPair();
            byte[] message = "ntru piece".getBytes(StandardCharsets.US_ASCII);
            org.spongycastle.pqc.crypto.ntru.NTRUEngine engine = new org.spongycastle.pqc.crypto.ntru.NTRUEngine();
            // Encryption takes the public key with a SecureRandom, as the library engine's
            // encrypting mode requires.
            engine.init(true, new org.spongycastle.crypto.params.ParametersWithRandom(keys.getPublic(), new SecureRandom()));
            byte[] sealed = engine.processBlock(message, 0, message.length);
            // Decrypting with the generated private key must recover the ASCII text, which shows
            // both halves of the pair fit the library engine.
            engine.init(false, keys.getPrivate());
            assertEquals("ntru piece", new String(engine.processBlock(sealed, 0, sealed.length), StandardCharsets.US_ASCII));
        }

        @Test
        public void ecdhcAgreementGivesBothSidesTheSameSecret() {
            X9ECParameters curve = SECNamedCurves.getByName("secp256r1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            ECKeyPairGenerator gen = new ECKeyPairGenerator();
            gen.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
            // Both key pairs come from one generator on secp256r1, so they share the domain
            // parameters the agreement needs.
            AsymmetricCipherKeyPair a = gen.generateKeyPair(), b = gen.generateKeyPair();
            EcdhcAgreement alice = new EcdhcAgreement(), bob = new EcdhcAgreement();
            alice.init(a.getPrivate());
            bob.init(b.getPrivate());
            // Each side combines its own private key with the other's public key, and the two
            // BigIntegers must be equal.
            assertEquals(alice.calculateAgreement(b.getPublic()), bob.calculateAgreement(a.getPublic()));
        }

        @Test
        public void skeinDigestMatchesTheServedSkein() {
            byte[] msg = "library piece".getBytes(StandardCharsets.UTF_8);
            SkeinDigest ours = new SkeinDigest(512, 256);
            org.spongycastle.crypto.digests.SkeinDigest served = new org.spongycastle.crypto.digests.SkeinDigest(512, 256);
            // A 512-bit internal state with 256 bits of output gives 32-byte digests on both
            // sides.
            byte[] a = new byte[32], b = new byte[32];
            ours.update(msg, 0, msg.length);
            ours.doFinal(a, 0);
            served.update(msg, 0, msg.length);
            served.doFinal(b, 0);
            assertEquals(Hex.toHexString(b), Hex.toHexString(a));
        }

        @Test
        public void sha512DigestGivesTheStandardValueAndResumesFromItsState() {
            byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII), out = new byte[64];
            Sha512Digest digest = new Sha512Digest();
            digest.update(abc, 0, 2);
            // The encoded state is taken after only two of the three bytes, so it must carry the
            // buffered partial input as well as the chaining values.
            Sha512Digest resumed = new Sha512Digest(digest.getEncodedState());
            resumed.update(abc, 2, 1);
            resumed.doFinal(out, 0);
            // The expected value is the standard SHA-512 digest of abc; it holds only if the
            // resumed digest continues exactly where the first one stopped.
            assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                    + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", Hex.toHexString(out));
        }

        @Test
        public void digestFactoryMakesAWorkingMd5() {
            org.spongycastle.crypto.Digest md5 = DigestFactory.createMd5Digest();
            // The output buffer is sized from the digest itself, 16 bytes for MD5.
            byte[] out = new byte[md5.getDigestSize()];
            md5.update("abc".getBytes(StandardCharsets.US_ASCII), 0, 3);
            md5.doFinal(out, 0);
            // The standard MD5 digest of abc.
            assertEquals("900150983cd24fb0d6963f7d28e17f72", Hex.toHexString(out));
        }

        @Test
        public void vmpcKsa3StreamMatchesTheServedEngine() {
            ParametersWithIV params = new ParametersWithIV(new KeyParameter(Hex.decode("9661410ab797d8a9eb767c21172df6c7")),
                    Hex.decode("4b5c2f003e67f39557a8d26f3da2b155"));
            byte[] plain = "stream cipher piece".getBytes(StandardCharsets.US_ASCII);
            byte[] ours = new byte[plain.length], served = new byte[plain.length];
            VmpcKsa3Cipher cipher = new VmpcKsa3Cipher();
            // Both ciphers get the same key and IV object, so their keystreams must line up byte
            // for byte.
            cipher.init(true, params);
            cipher.processBytes(plain, 0, plain.length, ours, 0);
            VMPCKSA3Engine reference = new VMPCKSA3Engine();
            reference.init(true, params);
            reference.processBytes(plain, 0, plain.length, served, 0);
            // Comparing ciphertexts instead of decrypting checks the whole keystream over 19
            // bytes.
            assertEquals(Hex.toHexString(served), Hex.toHexString(ours));
        }

        @Test
        public void field384MultiplyAndSquareMatchBigInteger() {
            BigInteger a = new BigInteger(1, Hex.decode("f1e2d3c4b5a69788796a5b4c3d2e1f00112233445566778899aabbccddeeff0123456789abcdef0fedcba987654321"));
            // b is a shifted right seven bits plus 12345, so it stays below 2^384 and fits the
            // 12-word input.
            BigInteger b = a.shiftRight(7).add(BigInteger.valueOf(12345));
            // Two 384-bit numbers multiply to at most 768 bits, which is 24 32-bit words.
            int[] zz = new int[24];
            // Nat.fromBigInteger(384, …) gives 12-word little-endian arrays, and the full product
            // goes into zz.
            FieldArithmetic.multiply(Nat.fromBigInteger(384, a), Nat.fromBigInteger(384, b), zz);
            assertEquals(a.multiply(b), Nat.toBigInteger(24, zz));
            // The squaring path overwrites the same 24 words, and its result is checked against a
            // × a.
            FieldArithmetic.sqr(Nat.fromBigInteger(384, a), zz);
            assertEquals(a.multiply(a), Nat.toBigInteger(24, zz));
        }

        @Test
        public void sect571FieldArithmeticMatchesTheServedField() {
            BigInteger a = new BigInteger("5a3c9d1e7f2b4c6d8e0f1a2b3c4d5e6f708192a3b", 16);
            BigInteger b = new BigInteger("1f2e3d4c5b6a798877665544332211ffeeddccbba", 16);
            // Nine 64-bit words hold 576 bits, enough for an element of the 571-bit field the
            // library class works in.
            long[] ours = new long[9], served = new long[9];
            // Multiplying and reducing must give the same reduced words as the library field,
            // compared as printed arrays.
            Sect163Arithmetic.multiplyAndReduce(Sect163Arithmetic.fromBigInteger(a), Sect163Arithmetic.fromBigInteger(b), ours);
            org.spongycastle.math.ec.custom.sec.SecT571Field.multiply(
                    org.spongycastle.math.ec.custom.sec.SecT571Field.fromBigInteger(a), org.spongycastle.math.ec.custom.sec.SecT571Field.fromBigInteger(b), served);
            assertEquals(java.util.Arrays.toString(served), java.util.Arrays.toString(ours));
            // Inversion is checked the same way, on a alone, reusing both output arrays.
            Sect163Arithmetic.invert(Sect163Arithmetic.fromBigInteger(a), ours);
            org.spongycastle.math.ec.custom.sec.SecT571Field.invert(org.spongycastle.math.ec.custom.sec.SecT571Field.fromBigInteger(a), served);
            assertEquals(java.util.Arrays.toString(served), java.util.Arrays.toString(ours));
        }

        @Test
        public void squaringMatrixAndItsInverseMatchTheServedPolynomialRing() {
            // GF(2^11) is the coefficient field. The degree-7 polynomial is chosen at random on
            // each run, so the match must hold for any irreducible polynomial and not one fixed
            // case.
            org.spongycastle.pqc.math.linearalgebra.GF2mField field = new org.spongycastle.pqc.math.linearalgebra.GF2mField(11);
            org.spongycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM goppa = new org.spongycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM(
                    field, 7, org.spongycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM.RANDOM_IRREDUCIBLE_POLYNOMIAL, new SecureRandom());
            GaloisMatrixInverter ours = new GaloisMatrixInverter(field, goppa);
            org.spongycastle.pqc.math.linearalgebra.PolynomialRingGF2m served = new org.spongycastle.pqc.math.linearalgebra.PolynomialRingGF2m(field, goppa);
            // getBasis must equal the library's squaring matrix row for row; asList turns the
            // arrays of rows into lists whose equality compares rows.
            assertEquals(java.util.Arrays.asList(served.getSquaringMatrix()), java.util.Arrays.asList(ours.getBasis()));
            // getInverse must equal the library's square-root matrix, the inverse map of squaring
            // in this ring.
            assertEquals(java.util.Arrays.asList(served.getSquareRootMatrix()), java.util.Arrays.asList(ours.getInverse()));
        }

        @Test
        public void ladderAndCombMultipliersGiveKTimesThePoint() {
            X9ECParameters curve = SECNamedCurves.getByName("secp256r1");
            ECPoint g = curve.getG();
            // Small multipliers 2 and 6 and one large multiplier cover short and long scalar bit
            // patterns.
            for (BigInteger k : new BigInteger[]{BigInteger.valueOf(2), BigInteger.valueOf(6), new BigInteger("123456789abcdef", 16)}) {
                // normalize converts each point to affine form, so equals compares coordinates and
                // not projective representations that differ for the same point.
                ECPoint expected = g.multiply(k).normalize();
                assertEquals(expected, new MontgomeryLadderMultiplier().multiply(g, k).normalize());
                assertEquals(expected, new FixedPointCombMultiplier().multiply(g, k).normalize());
            }
        }

        @Test
        public void kdfDerivesConcatenationKdfOutput() {
            byte[] secret = Hex.decode("00112233445566778899"), other = Hex.decode("a1a2a3");
            KdfGenerator kdf = new KdfGenerator(new SHA256Digest());
            kdf.init(new KeyMaterial(secret, other));
            // 70 bytes span three SHA-256 blocks, 32 + 32 + 6, so the counter must advance twice
            // and the last block must be cut short.
            byte[] ours = new byte[70];
            kdf.generateBytes(ours, 0, 70);
            ConcatenationKDFGenerator served = new ConcatenationKDFGenerator(new SHA256Digest());
            served.init(new KDFParameters(secret, other));
            byte[] expected = new byte[70];
            served.generateBytes(expected, 0, 70);
            assertEquals(Hex.toHexString(expected), Hex.toHexString(ours));
        }

        @Test
        public void iso7816PaddingAddsAMarkerAndCountsItBack() throws Exception {
            Iso7816d4Padding padding = new Iso7816d4Padding();
            byte[] block = new byte[16];
            // With 13 data bytes in a 16-byte block, three padding bytes are needed, and
            // addPadding returns that count.
            assertEquals(3, padding.addPadding(block, 13));
            // The first padding byte is the 0x80 marker; the bytes after it stay zero.
            assertEquals((byte) 0x80, block[13]);
            // padCount finds the marker from the end of the block and counts it and the zeros
            // after it, 3 here.
            assertEquals(3, padding.padCount(block));
        }

        @Test
        public void admissionListEncodesLikeTheServedAdmissionSyntax() throws Exception {
            org.spongycastle.asn1.x509.GeneralName authority = new org.spongycastle.asn1.x509.GeneralName(org.spongycastle.asn1.x509.GeneralName.rfc822Name, "ca@example");
            org.spongycastle.asn1.isismtt.x509.ProfessionInfo teacher = new org.spongycastle.asn1.isismtt.x509.ProfessionInfo(null,
                    new org.spongycastle.asn1.x500.DirectoryString[]{new org.spongycastle.asn1.x500.DirectoryString("teacher")}, null, null, null);
            org.spongycastle.asn1.DERSequence entries = new org.spongycastle.asn1.DERSequence(new org.spongycastle.asn1.isismtt.x509.Admissions(
                    null, null, new org.spongycastle.asn1.isismtt.x509.ProfessionInfo[]{teacher}));
            // The authority and the entries sequence are passed in the order AdmissionSyntax takes
            // them.
            byte[] der = new AlgorithmAndEntries(authority, entries).getEncoded();
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.isismtt.x509.AdmissionSyntax(authority, entries).getEncoded()), Hex.toHexString(der));
            AlgorithmAndEntries back = AlgorithmAndEntries.getInstance(ASN1Primitive.fromByteArray(der));
            assertEquals(authority, back.getAlgorithm());
            // The profession item is reached through the parsed entries, so the nested structure
            // is rebuilt and not kept as raw bytes.
            assertEquals("teacher", back.getEntries()[0].getProfessionInfos()[0].getProfessionItems()[0].getString());
            // A sequence with only the entries is read with a null getAlgorithm, so the authority
            // is optional.
            assertNull(AlgorithmAndEntries.getInstance(new org.spongycastle.asn1.DERSequence(entries)).getAlgorithm());
        }

        @Test
        public void signerInfoEncodesLikeTheServedStructureAndReadsBack() throws Exception {
            org.spongycastle.asn1.cms.SignerIdentifier byKeyId = new org.spongycastle.asn1.cms.SignerIdentifier(new org.spongycastle.asn1.DEROctetString(new byte[]{1, 2}));
            org.spongycastle.asn1.x509.AlgorithmIdentifier sha256 = new org.spongycastle.asn1.x509.AlgorithmIdentifier(org.spongycastle.asn1.nist.NISTObjectIdentifiers.id_sha256);
            org.spongycastle.asn1.x509.AlgorithmIdentifier rsa = new org.spongycastle.asn1.x509.AlgorithmIdentifier(org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers.rsaEncryption);
            org.spongycastle.asn1.cms.Attributes signed = new org.spongycastle.asn1.cms.Attributes(new org.spongycastle.asn1.ASN1EncodableVector() {{
                add(new org.spongycastle.asn1.cms.Attribute(org.spongycastle.asn1.cms.CMSAttributes.contentType,
                        new org.spongycastle.asn1.DERSet(org.spongycastle.asn1.cms.CMSObjectIdentifiers.data)));
            }});
            org.spongycastle.asn1.DEROctetString digest = new org.spongycastle.asn1.DEROctetString(new byte[]{9, 9, 9});
            // The trailing null leaves out the unsigned attributes on both sides.
            byte[] der = new CertificateInfo(byKeyId, sha256, signed, rsa, digest, null).getEncoded();
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.cms.SignerInfo(byKeyId, sha256, signed, rsa, digest, null).getEncoded()), Hex.toHexString(der));
            // This constructor takes the parsed sequence and reads its fields by position.
            CertificateInfo back = new CertificateInfo(org.spongycastle.asn1.ASN1Sequence.getInstance(der));
            // The signer is named by key identifier, and in CMS that form carries version 3.
            assertEquals(BigInteger.valueOf(3), back.getVersion().getValue());
            // The getters read back SignerInfo's fields: the set of one signed attribute, the rsa
            // algorithm and no unsigned part.
            assertEquals(1, back.getSerialNumber().size());
            assertEquals(rsa, back.getSubject());
            assertNull(back.getExtensions());
        }

        @Test
        public void ocspResponseIdEncodesLikeTheServedStructure() throws Exception {
            org.spongycastle.asn1.esf.OcspIdentifier responder = new org.spongycastle.asn1.esf.OcspIdentifier(
                    new org.spongycastle.asn1.ocsp.ResponderID(new org.spongycastle.asn1.DEROctetString(new byte[]{4, 4})),
                    new org.spongycastle.asn1.ASN1GeneralizedTime("20200102030405Z"));
            org.spongycastle.asn1.esf.OtherHash hash = new org.spongycastle.asn1.esf.OtherHash(new byte[20]);
            // The responder identifier and the hash go in the order OcspResponsesID takes them.
            byte[] der = new ExtensionSequence(responder, hash).getEncoded();
            assertEquals(Hex.toHexString(new org.spongycastle.asn1.esf.OcspResponsesID(responder, hash).getEncoded()), Hex.toHexString(der));
            // getInstance accepts the encoded bytes directly.
            ExtensionSequence back = ExtensionSequence.getInstance(der);
            assertEquals("20200102030405Z", back.getAlgorithm().getProducedAt().getTimeString());
            // Built from the responder alone, the hash is left out, and reading it back gives null
            // parameters.
            assertNull(ExtensionSequence.getInstance(new ExtensionSequence(responder).getEncoded()).getParameters());
        }

        @Test
        public void digestingXmssSignerHandsOnTheUpdatedKeyAndItsSignatureVerifies() {
            // A tree of height 2 allows four signatures, which keeps key generation short.
            org.spongycastle.pqc.crypto.xmss.XMSSKeyPairGenerator generator = new org.spongycastle.pqc.crypto.xmss.XMSSKeyPairGenerator();
            generator.init(new org.spongycastle.pqc.crypto.xmss.XMSSKeyGenerationParameters(
                    new org.spongycastle.pqc.crypto.xmss.XMSSParameters(2, new SHA256Digest()), new SecureRandom()));
            AsymmetricCipherKeyPair keys = generator.generateKeyPair();
            byte[] message = "xmss piece".getBytes(StandardCharsets.US_ASCII);
            // The wrapper digests the message with SHA-256 and hands the digest to the XMSS
            // signer.
            ResourceWrapper signer = new ResourceWrapper(new org.spongycastle.pqc.crypto.xmss.XMSSSigner(), new SHA256Digest());
            signer.init(true, keys.getPrivate());
            signer.update(message, 0, message.length);
            byte[] signature = signer.generateSignature();
            // XMSS keys are stateful: after one signature the private key returned by getResource
            // has moved to index 1, so the updated key must be taken from the wrapper for the next
            // signature.
            assertEquals(1, ((org.spongycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters) signer.getResource()).getIndex());
            ResourceWrapper verifier = new ResourceWrapper(new org.spongycastle.pqc.crypto.xmss.XMSSSigner(), new SHA256Digest());
            // Verification uses a separate wrapper with the same digest, so nothing from the
            // signing instance is reused.
            verifier.init(false, keys.getPublic());
            verifier.update(message, 0, message.length);
            assertTrue(verifier.verifySignature(signature));
        }

        @Test
        public void rainbowKeysGeneratedHereSignAndVerifyWithTheServedSigner() {
            MatrixKeyGenerator generator = new MatrixKeyGenerator();
            generator.init(new org.spongycastle.pqc.crypto.rainbow.RainbowKeyGenerationParameters(new SecureRandom(),
                    new org.spongycastle.pqc.crypto.rainbow.RainbowParameters(new int[]{4, 7, 10})));
            AsymmetricCipherKeyPair keys = generator.generateKeyPair();
            // The generator returns its own private key type, and its getters supply the library
            // key's six parts.
            PrivateKeyParams priv = (PrivateKeyParams) keys.getPrivate();
            org.spongycastle.pqc.crypto.rainbow.RainbowSigner signer = new org.spongycastle.pqc.crypto.rainbow.RainbowSigner();
            // The parts go in the order the library constructor takes them: two matrices with
            // their vectors, the vi layout and the layers.
            signer.init(true, new org.spongycastle.pqc.crypto.rainbow.RainbowPrivateKeyParameters(priv.getMatrix1(), priv.getVector1(),
                    priv.getMatrix2(), priv.getVector2(), priv.getVi(), priv.getLayers()));
            byte[] message = {1, 2, 3, 4, 5, 6};
            byte[] signature = signer.generateSignature(message);
            // The same signer is switched to verification with the generated public key, so the
            // public key must match the private parts above.
            signer.init(false, keys.getPublic());
            assertTrue(signer.verifySignature(message, signature));
            // A reversed message must fail, so a true result above is not accepted for every
            // message.
            assertFalse(signer.verifySignature(new byte[]{6, 5, 4, 3, 2, 1}, signature));
        }

        @Test
        public void downloadTaskFormatsItsSizeAndSpeedAndIsKnownByItsUrl() {
            DownloadTask task = new DownloadTask("http://127.0.0.1/a.mp4", 1);
            task.setSize(1536);
            task.setSpeed(1023.9f);
            // 1536 bytes is 1536 / 1024 = 1.5 KB, printed with one decimal.
            assertEquals("1.5KB", task.getSizeText());
            // 1023.9 stays below 1024, so the speed is shown in bytes, and the fraction is
            // dropped, not rounded up to 1024.
            assertEquals("1023B/s", task.getSpeedText());
            // A new task counts as both pending and stopped before anything is started.
            assertTrue(task.isPending() && task.isStopped());
            // Tasks with the same URL are equal even though the second constructor argument
            // differs, 1 against 4.
            assertEquals(task, new DownloadTask("http://127.0.0.1/a.mp4", 4));
            assertFalse(task.equals(new DownloadTask("http://127.0.0.1/b.mp4", 1)));
        }

        @Test
        public void commandFrameLaysOutItsFields() throws Exception {
            byte[] frame = CommandFrame.create("EX", 258L, new unnamed.TextHardwareProfile("v2"), (short) 0x0102, new unnamed.EmptyGnssTrailer()).getBytes();
            // The full frame is 26 bytes; the checks cover the first 13 bytes and the next 9, and
            // the last 4 are not compared.
            assertEquals(26, frame.length);
            assertEquals("01455800000000000001020000", Hex.toHexString(frame, 0, 13));
            assertEquals("010276320201000000", Hex.toHexString(frame, 13, 9));
            // The default frame is two bytes shorter than the one built above.
            assertEquals(24, CommandFrame.createDefault().getBytes().length);
        }

        @Test
        public void motionWidgetStoresAttributesByIdInItsFrameAndConstraints() {
            unnamed.MotionWidget widget = new unnamed.MotionWidget();
            // getId turns an attribute name into the id setValue takes, and setValue returns
            // whether the id accepts that value's type.
            assertTrue(widget.setValue(widget.getId("alpha"), 0.25f));
            // translationX accepts an int, 7, which reads back as the float 7.
            assertTrue(widget.setValue(widget.getId("translationX"), 7));
            assertTrue(widget.setValue(widget.getId("Stagger"), 2.5f));
            assertTrue(widget.setValue(widget.getId("TransitionEasing"), "linear"));
            // Stagger took a float above but rejects the int 3, so acceptance depends on the type
            // as well as the id.
            assertFalse(widget.setValue(widget.getId("Stagger"), 3));
            // Values land in different stores: alpha in the state, and Stagger and
            // TransitionEasing in the constraints as weight and customName.
            assertEquals(0.25f, widget.getState().alpha, 0f);
            assertEquals(7f, widget.getFloatValue(304), 0f);
            assertEquals(2.5f, widget.constraints.weight, 0f);
            assertEquals("linear", widget.constraints.customName);
            // An id with nothing stored reads as NaN, not zero.
            assertTrue(Float.isNaN(widget.getFloatValue(307)));
            // Custom attributes are kept by name apart from the id table and read back through
            // getCustomAttribute.
            widget.setCustomFloat("glow", androidx.constraintlayout.core.motion.utils.TypedValues.Custom.TYPE_FLOAT, 0.5f);
            assertEquals(0.5f, widget.getCustomAttribute("glow").getFloatValue(), 0f);
        }

        @Test
        public void layoutRectReadsTheWidgetsEdgesAndScale() {
            unnamed.MotionWidget widget = new unnamed.MotionWidget();
            // The bounds are left, top, right, bottom, so the widget is 110 - 10 = 100 wide and 70
            // - 20 = 50 high.
            widget.setBounds(10, 20, 110, 70);
            widget.setScaleY(1.5f);
            unnamed.LayoutRect rect = new unnamed.LayoutRect();
            rect.readFrom(widget);
            // readFrom copies the widget's edges, so width and height come from the bounds set
            // above.
            assertEquals(100, rect.width());
            assertEquals(50, rect.height());
            // The scale read is the scaleY set on the widget.
            assertEquals(1.5f, rect.scale, 0f);
        }
    }

    /**
     * Tests that need Android classes, run under Robolectric so views, the main looper, WebView
     * and MediaPlayer are shadowed.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        @Test
        public void channelIsReadFromTheApkSigningBlock() throws Exception {
            byte[] value = "{\"channel\":\"store7\"}".getBytes(StandardCharsets.UTF_8);
            // One ID-value pair: an 8-byte length, then the 4-byte ID, then the JSON value. The
            // length counts the ID and the value, 4 + 20 = 24 for the 20-byte JSON.
            ByteBuffer pair = ByteBuffer.allocate(12 + value.length).order(ByteOrder.LITTLE_ENDIAN);
            pair.putLong(4 + value.length).putInt(0x71777777).put(value);
            // The block is an 8-byte size, the pairs, an 8-byte size again and the 16-byte magic,
            // so 8 + 32 + 24 = 64 bytes for one 32-byte pair.
            int blockSize = 8 + pair.capacity() + 24;
            // Both size fields hold blockSize - 8 = 56, the block length without the first size
            // field.
            ByteBuffer block = ByteBuffer.allocate(blockSize).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(blockSize - 8).put(pair.array()).putLong(blockSize - 8)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            // Forty zero bytes come first, so the block does not begin at file offset zero.
            apk.write(new byte[40]);
            apk.write(block.array());
            // The block ends exactly where the central directory is said to start, offset 40 + 64
            // = 104. Under the APK signing block layout a reader looks for the block just before
            // that offset.
            int centralDir = apk.size();
            ByteBuffer eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
            // 0x06054b50 is the ZIP end-of-central-directory signature. Bytes 4 to 15 stay zero,
            // and the central directory offset is written at position 16.
            eocd.putInt(0x06054b50).position(16);
            eocd.putInt(centralDir);
            apk.write(eocd.array());
            File file = File.createTempFile("app", ".apk");
            Files.write(file.toPath(), apk.toByteArray());

            Context context = RuntimeEnvironment.getApplication();
            // Pointing the application's sourceDir at the temporary file makes ChannelHelper read
            // this APK instead of the test application's own.
            context.getApplicationInfo().sourceDir = file.getPath();
            assertEquals("store7", ChannelHelper.getChannel(context));
        }
    
        @Test
        public void playerFacadePlaysThroughItsProxyOnlyWhenTransferIsActive() {
            String url = "http://127.0.0.1/clip.mp4";
            // Registers a 1000 ms clip with no preparation delay for the URL, so the shadow
            // MediaPlayer can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
            TransferState state = new TransferState();
            state.setActive(true);
            DefaultPlayer player = new DefaultPlayer(RuntimeEnvironment.getApplication(), state);
            Object[] prepared = new Object[1];
            // A one-element array lets the lambda record which player reported itself prepared.
            player.setPreparedCallback(p -> prepared[0] = p);
            player.setSourceUrl(url);
            // Preparation is reported through the main looper, so the callback runs only once the
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(player, prepared[0]);

            // A new TransferState is not set active, so this player takes the other path.
            DefaultPlayer offline = new DefaultPlayer(RuntimeEnvironment.getApplication(), new TransferState());
            offline.setSourceUrl(url);
            assertEquals(url, offline.sourceUrl);
            // With transfer inactive, the URL is kept as given and no proxy is created.
            assertNull(offline.proxy);
        }
    
        @Test
        public void captchaDialogOpensThePageAndReportsTheResult() throws Exception {
            // A real started Activity gives the dialog a window to attach to when it is shown.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new ArrayList<>();
            GtDialog dialog = new GtDialog(activity);
            dialog.setCallback(new GtDialog.GtCallback() {
                public void onSuccess() { events.add("success"); }
                public void onError(String code, Boolean visible) { events.add("error:" + code + ":" + visible); }
                public void onResult(boolean ok, String message) { events.add("result:" + ok + ":" + message); }
                public void onPageStart() { }
                public void onPageFinish() { }
                public void onClose() { events.add("close"); }
                public void onTimeout() { events.add("timeout"); }
            });
            TimeoutConfig timeouts = new TimeoutConfig();
            timeouts.setTimeout(10000);
            // The dialog's URL is built from this configuration; the string of servers is given
            // with brackets, which do not appear in the loaded URL checked below.
            dialog.configure(new CaptchaConfig("cid", "chal", "", "[s1, s2]", 120), timeouts, "", false);
            dialog.show();

            // The WebView is a private field, so it is read by reflection to reach its shadow.
            java.lang.reflect.Field field = GtDialog.class.getDeclaredField("webView");
            field.setAccessible(true);
            android.webkit.WebView page = (android.webkit.WebView) field.get(dialog);
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, url.contains("gt=cid&challenge=chal&lang=zh-cn"));
            assertTrue(url, url.contains("api_server=api.geetest.com&static_servers=s1, s2"));

            // The page talks to the dialog through the object registered as JSInterface, and the
            // test calls that bridge as the page script would.
            GtDialog.JsBridge bridge = (GtDialog.JsBridge) shadowOf(page).getJavascriptInterface("JSInterface");
            bridge.gtReady();
            // The result is handed on through the main looper, so it is idled before the events
            // and layout are checked.
            bridge.gtCallBack("1", "passed", "");
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup.LayoutParams size = page.getLayoutParams();
            // After the result, the page is sized with a height of 1.2 times its width.
            assertEquals((int) (1.2f * size.width), size.height);

            dialog.showSuccessPage();
            // 400 ms of looper time lets the success page run its delayed steps, after which the
            // dialog is no longer showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // The events are listed in the order the callbacks fired, with the error code empty
            // and the visible flag true.
            assertEquals(List.of("error::true", "result:true:passed", "success"), events);
            assertFalse(dialog.isShowing());
        }
    
        @Test
        public void imageTargetShowsTheResourceAndRunsItsAnimation() {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // The anonymous subclass supplies only setResource; showing and animating are left to
            // AnimatableImageTarget.
            AnimatableImageTarget<android.graphics.drawable.Drawable> target = new AnimatableImageTarget<android.graphics.drawable.Drawable>(view) {
                @Override
                public void setResource(android.graphics.drawable.Drawable resource) {
                    view.setImageDrawable(resource);
                }
            };
            AnimationDrawable clip = new AnimationDrawable();
            clip.addFrame(new ColorDrawable(0xff00ff00), 100);
            // A null transition means the resource is set directly, and an AnimationDrawable
            // resource is started.
            target.onResourceReady(clip, null);
            assertSame(clip, view.getDrawable());
            assertTrue(clip.isRunning());
            // onStop stops the running animation, so the clip stops when the target is stopped.
            target.onStop();
            assertFalse(clip.isRunning());
        }

        @Test
        public void rectangleModelGivesLottieTheRectanglesPath() throws Exception {
            com.airbnb.lottie.LottieComposition composition = com.airbnb.lottie.LottieCompositionFactory.fromJsonStringSync(
                    "{\"v\":\"5.5.0\",\"w\":100,\"h\":100,\"ip\":0,\"op\":10,\"fr\":10,"
                            + "\"layers\":[{\"ty\":4,\"ind\":1,\"ip\":0,\"op\":10,\"st\":0,\"ks\":{},\"shapes\":[]}]}", null).getValue();
            com.airbnb.lottie.LottieDrawable drawable = new com.airbnb.lottie.LottieDrawable();
            drawable.setComposition(composition);
            // Lottie builds its layers itself (BaseLayer.forModel is package-private).
            java.lang.reflect.Method forModel = com.airbnb.lottie.model.layer.BaseLayer.class.getDeclaredMethod("forModel",
                    com.airbnb.lottie.model.layer.Layer.class, com.airbnb.lottie.LottieDrawable.class, com.airbnb.lottie.LottieComposition.class);
            forModel.setAccessible(true);
            com.airbnb.lottie.model.layer.BaseLayer layer = (com.airbnb.lottie.model.layer.BaseLayer) forModel.invoke(null,
                    composition.getLayers().get(0), drawable, composition);
            // Position (50, 40) is the rectangle's center, size (30, 20) its width and height, and
            // 0 the corner roundness.
            RectangleShape box = new RectangleShape("box",
                    new com.airbnb.lottie.model.animatable.AnimatablePointValue(List.of(new com.airbnb.lottie.value.Keyframe<>(new android.graphics.PointF(50, 40)))),
                    new com.airbnb.lottie.model.animatable.AnimatablePointValue(List.of(new com.airbnb.lottie.value.Keyframe<>(new android.graphics.PointF(30, 20)))),
                    new com.airbnb.lottie.model.animatable.AnimatableFloatValue(List.of(new com.airbnb.lottie.value.Keyframe<>(0f))));
            android.graphics.RectF bounds = new android.graphics.RectF();
            ((com.airbnb.lottie.animation.content.RectangleContent) box.toContent(drawable, layer)).getPath().computeBounds(bounds, true);
            // Half the size on each side of the center: x from 50 - 15 to 50 + 15, y from 40 - 10
            // to 40 + 10.
            assertEquals(new android.graphics.RectF(35, 30, 65, 50), bounds);
        }

        @Test
        public void videoThumbLoaderTakesDefaultFrameThumbnailsOfMediaStoreVideos() {
            UriModelLoader loader = new UriModelLoader(RuntimeEnvironment.getApplication());
            Uri video = Uri.parse("content://media/external/video/media/7");
            // Only video URIs of the media store are handled; the same id under images is refused.
            assertTrue(loader.handles(video));
            assertFalse(loader.handles(Uri.parse("content://media/external/images/media/7")));
            // A target frame of -1 asks for the default frame, the only case this loader builds
            // data for.
            Options options = new Options().set(VideoDecoder.TARGET_FRAME, -1L);
            assertTrue(loader.buildLoadData(video, 96, 96, options) != null);
            // A specific frame at 1000 is left to other loaders, so buildLoadData returns null.
            assertNull(loader.buildLoadData(video, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 1000L)));
            // At 1024 × 768 the loader also returns null even with the default frame, while 96 ×
            // 96 is accepted above.
            assertNull(loader.buildLoadData(video, 1024, 768, options));
        }
    
        @Test
        public void cameraSettingsPickThePreviewSizeClosestToTheWantedOne() {
            com.journeyapps.barcodescanner.Size wanted = new com.journeyapps.barcodescanner.Size(1280, 720);
            CameraSettings settings = new CameraSettings(0, wanted);
            List<com.journeyapps.barcodescanner.Size> offered = new ArrayList<>(List.of(new com.journeyapps.barcodescanner.Size(640, 480),
                    new com.journeyapps.barcodescanner.Size(1280, 720), new com.journeyapps.barcodescanner.Size(1920, 1080)));
            // The wanted size is among those offered, so the exact 1280 × 720 entry must win over
            // the smaller and larger sizes.
            com.journeyapps.barcodescanner.Size best = settings.findBestPreviewSize(offered, false);
            assertEquals(1280, best.width);
            assertEquals(720, best.height);
            // With the preview equal to the wanted size, the framing rectangle covers the whole
            // preview.
            assertEquals(new android.graphics.Rect(0, 0, 1280, 720), settings.getPreviewFramingRect(wanted));
        }

        @Test
        public void parallaxTransformerShiftsThePageBeneathWhileTheTopOneIsDragged() {
            android.view.View beneath = new android.view.View(RuntimeEnvironment.getApplication());
            // The page beneath is created and not kept; the transformer moves the view it wraps,
            // so the constructor must register it where the transformer finds it.
            new ParallaxPage(beneath);
            ParallaxPageTransformer transformer = new ParallaxPageTransformer(new ParallaxPage(new android.view.View(RuntimeEnvironment.getApplication())));
            transformer.onPageScrolled(0.25f, 0);
            // With the default distance, an offset of 0.25 moves the page beneath to -375, which
            // is 0.25 × 1500.
            assertEquals(-375f, beneath.getX(), 0.01f);
            // After setDistance(100), the shift is offset times 100: 0.5 gives -50.
            transformer.setDistance(100);
            transformer.onPageScrolled(0.5f, 0);
            assertEquals(-50f, beneath.getX(), 0.01f);
            // A zero offset puts the page beneath back at x = 0.
            transformer.onPageScrolled(0f, 0);
            assertEquals(0f, beneath.getX(), 0.01f);
        }

        @Test
        public void hlsDownloadOfAPlaylistWithoutSegmentsReportsAFailure() throws Exception {
            // Each HLS test starts its own server and stops it in finally, so a failed assertion
            // does not leave it running.
            replacement.ReplacementServer server = replacement.ReplacementServer.start();
            try {
                // The server's media files other than playlists and subtitles are one text line.
                TestSupport.Result result = new TestSupport.Result();
                com.selvirel.sla.utils.HlsDownloader.downloadPlaylist(RuntimeEnvironment.getApplication(),
                        server.baseUrl().replace("/v1", "/media/") + "notes.txt", "noSegments", result);
                // The download reports on another thread, so the test waits until the result is
                // marked done.
                assertTrue(TestSupport.waitUntil(result::done));
                // A null success field is how the result records a failure here.
                assertNull(result.success);
            } finally {
                server.stop();
            }
        }

        @Test
        public void hlsDownloadOfAPlaylistThatCannotBeFetchedReportsAFailure() throws Exception {
            // The playlist URL points at a subtitle path the server answers with 404, so the fetch
            // itself fails.
            replacement.ReplacementServer server = replacement.ReplacementServer.start();
            try {
                // A subtitle file of a video the server does not have is answered 404.
                TestSupport.Result result = new TestSupport.Result();
                com.selvirel.sla.utils.HlsDownloader.downloadPlaylist(RuntimeEnvironment.getApplication(),
                        server.baseUrl().replace("/v1", "/media/") + "sub/none.en.srt", "notFetched", result);
                assertTrue(TestSupport.waitUntil(result::done));
                assertNull(result.success);
            } finally {
                server.stop();
            }
        }
    }

    /** ASN.1 structures, each encoded as the served class it copies encodes, and read back. */
    public static class Asn1Structures {
        /**
         * Encodes with the object's default getEncoded and renders hex, so two encodings can be
         * compared as strings.
         */
        private static String hex(org.spongycastle.asn1.ASN1Object o) throws Exception {
            return Hex.toHexString(o.getEncoded());
        }

        @Test
        public void postalAddressEncodesLikeTheServedSignerLocationAndReadsBack() throws Exception {
            PostalAddress ours = new PostalAddress(new DisplayTextChoice("US"), new DisplayTextChoice("Town"),
                    new DisplayTextChoice[]{new DisplayTextChoice("1 Main St"), new DisplayTextChoice("Springfield")});
            org.spongycastle.asn1.esf.SignerLocation served = new org.spongycastle.asn1.esf.SignerLocation(new DirectoryString("US"),
                    new DirectoryString("Town"), new DirectoryString[]{new DirectoryString("1 Main St"), new DirectoryString("Springfield")});
            // Each DisplayTextChoice stands where SignerLocation takes a DirectoryString, and the
            // encodings must be the same bytes.
            assertEquals(hex(served), hex(ours));
            // fromObject rebuilds the address from parsed ASN.1, and each getter returns its field
            // as text.
            PostalAddress back = PostalAddress.fromObject(ASN1Primitive.fromByteArray(ours.getEncoded()));
            assertEquals("US", back.getPrimaryNameString().getString());
            assertEquals("Town", back.getSecondaryName().getString());
            assertEquals("Springfield", back.getAddressLineArray()[1].getString());
        }

        @Test
        public void certResponseEncodesLikeTheServedOneAndKeepsItsResponseInfo() throws Exception {
            org.spongycastle.asn1.cmp.PKIStatusInfo status = new org.spongycastle.asn1.cmp.PKIStatusInfo(org.spongycastle.asn1.cmp.PKIStatus.granted);
            DEROctetString info = new DEROctetString(new byte[]{4, 2});
            // The null leaves out the certified key pair, and the octet string fills the last
            // field.
            CertResponse ours = new CertResponse(new ASN1Integer(9), status, null, info);
            assertEquals(hex(new org.spongycastle.asn1.cmp.CertResponse(new ASN1Integer(9), status, null, info)), hex(ours));
            CertResponse back = CertResponse.fromObject(ASN1Primitive.fromByteArray(ours.getEncoded()));
            assertEquals(BigInteger.valueOf(9), back.getCertReqId().getValue());
            // The granted status is the integer 0 once read back.
            assertEquals(BigInteger.ZERO, back.getStatus().getStatus());
            assertNull(back.getCertifiedKeyPair());
            // Re-encoding the parsed response gives the original bytes, so no field is lost or
            // reordered.
            assertEquals(hex(ours), hex(back));
        }

        @Test
        public void xmssKeyStructuresEncodeLikeTheServedOnesAndReadBack() throws Exception {
            byte[] a = {1}, b = {2, 2}, c = {3}, d = {4, 4, 4}, state = {9, 9};
            // The index and the five byte arrays go in the order XMSSPrivateKey takes them, the
            // last array being the state.
            KeyBundle key = new KeyBundle(5, a, b, c, d, state);
            assertEquals(hex(new org.spongycastle.pqc.asn1.XMSSPrivateKey(5, a, b, c, d, state)), hex(key));
            KeyBundle keyBack = KeyBundle.getInstance(ASN1Primitive.fromByteArray(key.getEncoded()));
            assertEquals(5, keyBack.getKeyIndex());
            assertEquals("040404", Hex.toHexString(keyBack.getKeyPart4()));
            assertEquals("0909", Hex.toHexString(keyBack.getOptionalPart()));
            // The public structure takes the second and fourth arrays, as XMSSPublicKey does, and
            // reads them back as the R and S values.
            SignatureSequence pub = new SignatureSequence(b, d);
            assertEquals(hex(new org.spongycastle.pqc.asn1.XMSSPublicKey(b, d)), hex(pub));
            SignatureSequence pubBack = SignatureSequence.getInstance(ASN1Primitive.fromByteArray(pub.getEncoded()));
            assertEquals("0202", Hex.toHexString(pubBack.getRValue()));
            assertEquals("040404", Hex.toHexString(pubBack.getSValue()));
        }

        @Test
        public void keyIdOrNameChoiceTagsEachAlternativeAndReadsItBack() throws Exception {
            // The key-identifier alternative must be tagged the way ResponderID tags its byKey
            // form.
            KeyIdOrNameChoice byKey = new KeyIdOrNameChoice(new DEROctetString(new byte[]{7, 8}));
            assertEquals(hex(new org.spongycastle.asn1.ocsp.ResponderID(new DEROctetString(new byte[]{7, 8}))), hex(byKey));
            KeyIdOrNameChoice keyBack = KeyIdOrNameChoice.getInstance(ASN1Primitive.fromByteArray(byKey.getEncoded()));
            assertEquals("0708", Hex.toHexString(keyBack.getKeyIdentifier()));
            // A choice holds one alternative, so the other getter returns null.
            assertNull(keyBack.getNames());
            GeneralNames names = new GeneralNames(new GeneralName(GeneralName.dNSName, "ca.example"));
            // The names alternative round-trips through the encoding and comes back equal to the
            // GeneralNames given.
            KeyIdOrNameChoice nameBack = KeyIdOrNameChoice.getInstance(ASN1Primitive.fromByteArray(new KeyIdOrNameChoice(names).getEncoded()));
            assertEquals(names, nameBack.getNames());
            assertNull(nameBack.getKeyIdentifier());
        }

        @Test
        public void signedEntryReadsBackWhatItWritesWithAndWithoutAttributes() throws Exception {
            org.spongycastle.asn1.cms.IssuerAndSerialNumber signer = new org.spongycastle.asn1.cms.IssuerAndSerialNumber(
                    new X500Name("CN=signer"), BigInteger.valueOf(77));
            org.spongycastle.asn1.ASN1EncodableVector attrs = new org.spongycastle.asn1.ASN1EncodableVector();
            attrs.add(new org.spongycastle.asn1.cms.Attribute(org.spongycastle.asn1.cms.CMSAttributes.contentType,
                    new org.spongycastle.asn1.DERSet(org.spongycastle.asn1.cms.CMSObjectIdentifiers.data)));
            // The encoding must equal a plain DER sequence of version, signer and attributes,
            // built by hand below.
            SignedEntry ours = new SignedEntry(3, signer, new org.spongycastle.asn1.cms.Attributes(attrs));
            org.spongycastle.asn1.ASN1EncodableVector v = new org.spongycastle.asn1.ASN1EncodableVector();
            v.add(new ASN1Integer(3));
            v.add(signer);
            v.add(new org.spongycastle.asn1.cms.Attributes(attrs));
            assertEquals(hex(new org.spongycastle.asn1.DERSequence(v)), hex(ours));
            SignedEntry back = SignedEntry.fromObject(ASN1Primitive.fromByteArray(ours.getEncoded()));
            assertEquals(BigInteger.valueOf(3), back.getVersion().getValue());
            assertEquals(signer, back.getSigner());
            assertEquals(1, back.getExtra().getAttributes().length);
            // With null attributes the third element is left out, and reading back gives a null
            // getExtra and the same signer.
            SignedEntry bare = SignedEntry.fromObject(ASN1Primitive.fromByteArray(new SignedEntry(1, signer, null).getEncoded()));
            assertNull(bare.getExtra());
            assertEquals(signer, bare.getSigner());
        }

        @Test
        public void rainbowLayersCountAndSpanLikeTheServedParameters() {
            // The default constructor and an explicit vi array are both checked against
            // RainbowParameters built from the same layers.
            for (RainbowLayers ours : new RainbowLayers[]{new RainbowLayers(), new RainbowLayers(new int[]{4, 7, 10})}) {
                org.spongycastle.pqc.crypto.rainbow.RainbowParameters served = new org.spongycastle.pqc.crypto.rainbow.RainbowParameters(ours.getLayers());
                assertEquals(served.getNumOfLayers(), ours.getLayerCount());
                // getSpan must equal the library's document length, which for vi {4, 7, 10} is 10
                // - 4 = 6.
                assertEquals(served.getDocLength(), ours.getSpan());
            }
            // The default layers span 27.
            assertEquals(27, new RainbowLayers().getSpan());
        }
    }

    /** Numbers, geometry, text and event dispatch: pieces that need no Android. */
    public static class MathAndText {
        @Test
        public void columnSplineGivesTheServedHyperSplinesPositionsAndSlopes() {
            // Four control points in 2D; both splines are built from the same array.
            double[][] points = {{0, 0}, {1, 2}, {3, 3}, {4, 0}};
            ColumnSplineCurve ours = new ColumnSplineCurve(points);
            androidx.constraintlayout.core.motion.utils.HyperSpline served = new androidx.constraintlayout.core.motion.utils.HyperSpline(points);
            for (double t : new double[]{0, 0.3, 0.77, 1}) {
                double[] a = new double[2], b = new double[2], da = new double[2], db = new double[2];
                float[] fa = new float[2], fb = new float[2];
                ours.valuesAt(t, a);
                served.getPos(t, b);
                // The arrays are compared as printed strings, so the values must be equal to the
                // last bit, not within a tolerance.
                assertEquals(java.util.Arrays.toString(b), java.util.Arrays.toString(a));
                ours.floatValuesAt(t, fa);
                // The float overloads are checked separately, since the float output may round
                // differently from the double one.
                served.getPos(t, fb);
                assertEquals(java.util.Arrays.toString(fb), java.util.Arrays.toString(fa));
                ours.derivativesAt(t, da);
                served.getVelocity(t, db);
                assertEquals(java.util.Arrays.toString(db), java.util.Arrays.toString(da));
                // valueAt(t, 1) returns only the second coordinate, as getPos(t, 1) does.
                assertEquals(served.getPos(t, 1), ours.valueAt(t, 1), 0);
            }
            double[] end = new double[2];
            ours.valuesAt(1, end);
            // At t = 1 the curve ends on the last point, (4, 0).
            assertEquals(4, end[0], 1e-9);
            assertEquals(0, end[1], 1e-9);
        }

        @Test
        public void arrayStatisticsFindsKthValuesAndExtremes() {
            // The array holds a duplicate 3, so the order statistics must count equal values
            // separately.
            double[] values = {5, -1, 9, 3, 7, 3};
            ArrayStatistics stats = new ArrayStatistics();
            // The maximum 9 is at index 2 and the minimum -1 at index 1.
            assertEquals(2, stats.indexOfMax(values));
            assertEquals(1, stats.indexOfMin(values));
            double[] sorted = values.clone();
            java.util.Arrays.sort(sorted);
            for (int k = 0; k < values.length; k++) {
                // Each call gets a fresh copy, so one call's work on the array cannot change
                // another's input. With true, k counts from 0 in ascending order.
                assertEquals(sorted[k], stats.getKthValue(values.clone(), k, true), 0);
            }
            // With false, k 1 gives the largest value 9 and k 2 the second largest 7.
            assertEquals(9, stats.getKthValue(values.clone(), 1, false), 0);
            assertEquals(7, stats.getKthValue(values.clone(), 2, false), 0);
        }

        @Test
        public void pointOrderingAndDistanceMatchTheServedResultPoint() {
            // Each row is three points as x, y pairs, so orderings are checked on a right triangle
            // and two uneven ones.
            float[][] triangles = {{0, 0, 10, 0, 0, 10}, {50, 5, 3, 40, 48, 52}, {7, 90, 60, 88, 10, 30}};
            for (float[] t : triangles) {
                Point2f[] ours = {new Point2f(t[0], t[1]), new Point2f(t[2], t[3]), new Point2f(t[4], t[5])};
                ResultPoint[] served = {new ResultPoint(t[0], t[1]), new ResultPoint(t[2], t[3]), new ResultPoint(t[4], t[5])};
                // The distance is checked with zero tolerance before ordering, between the first
                // and third points as given.
                assertEquals(ResultPoint.distance(served[0], served[2]), Point2f.distance(ours[0], ours[2]), 0);
                // Both orderings reorder their arrays in place, and each position must hold the
                // same point afterwards.
                Point2f.orderTriangle(ours);
                ResultPoint.orderBestPatterns(served);
                for (int i = 0; i < 3; i++) {
                    assertEquals(new Point2f(served[i].getX(), served[i].getY()), ours[i]);
                }
            }
        }

        @Test
        public void csvTokenizerKeepsQuotedAndEscapedDelimitersInOneToken() {
            // The input has a quoted comma, a backslash-escaped comma and a trailing delimiter.
            CsvTokenizer tokens = new CsvTokenizer("a,\"b,c\",d\\,e,");
            List<String> seen = new ArrayList<>();
            while (tokens.hasMore()) seen.add(tokens.nextToken());
            // Quotes and the backslash are kept in the tokens; the trailing comma yields a last
            // empty token.
            assertEquals(List.of("a", "\"b,c\"", "d\\,e", ""), seen);
            // Once the input is used up, nextToken returns null instead of throwing.
            assertNull(tokens.nextToken());
            // With semicolon as the delimiter, the comma is ordinary text, so y,z stays one token.
            CsvTokenizer semicolons = new CsvTokenizer("x;y,z", ';');
            assertEquals("x", semicolons.nextToken());
            assertEquals("y,z", semicolons.nextToken());
            assertFalse(semicolons.hasMore());
        }

        /**
         * Its two public handler methods are the ones the subscriber info names; it records each
         * event it gets, in order.
         */
        public static class Listener {
            public final List<Object> got = new ArrayList<>();
            public void onText(String text) { got.add(text); }
            public void onNumber(Integer number) { got.add(number); }
        }

        @Test
        public void subscriberInfoHandsEventBusItsMethodsByNameWithTheirOptions() {
            // The info is created for Listener with no parent info, and getSubscriberMethods
            // builds the two method entries by name and parameter type.
            AbstractSubscriberInfo info = new AbstractSubscriberInfo(Listener.class, null, false) {
                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    return new SubscriberMethod[]{createMethodInfo("onText", String.class),
                            createMethodInfoFull("onNumber", Integer.class, ThreadMode.POSTING, 0, true)};
                }
            };
            // The index returns the info only for Listener, so EventBus finds the methods from it
            // for that class.
            EventBus bus = EventBus.builder().addIndex(type -> type == Listener.class ? info : null)
                    .logger(new org.greenrobot.eventbus.Logger.SystemOutLogger()).build();
            // The sticky 7 is kept by the bus and delivered to onNumber when the listener
            // registers.
            bus.postSticky(7);
            Listener listener = new Listener();
            bus.register(listener);
            bus.post("hello");
            // 7 comes first because it is delivered on registration, before hello is posted.
            assertEquals(List.of(7, "hello"), listener.got);
            try {
                // Listener has no onText taking an Integer, so looking it up throws an
                // EventBusException naming the class.
                info.createMethodInfo("onText", Integer.class);
                // This AssertionError is not an EventBusException, so the catch below does not
                // hide a missing exception.
                throw new AssertionError("no such method");
            } catch (org.greenrobot.eventbus.EventBusException expected) {
                assertTrue(expected.getMessage().contains("Listener"));
            }
        }

        @Test
        public void verticalAlignHelperCentersItsViewsBetweenTheirTargets() {
            State state = new State();
            state.width(Dimension.Fixed(100)).height(Dimension.Fixed(100));
            // The bar is 30 high and pinned to the top of the 100-high parent.
            state.constraints("bar").width(Dimension.Fixed(100)).height(Dimension.Fixed(30)).topToTop(State.PARENT);
            state.constraints("a").width(Dimension.Fixed(10)).height(Dimension.Fixed(20));
            state.constraints("b").width(Dimension.Fixed(10)).height(Dimension.Fixed(20));
            // With no targets given, the helper centers a between the parent's top and bottom.
            VerticalAlignHelper parentCentered = new VerticalAlignHelper(state);
            parentCentered.add("a");
            parentCentered.apply();
            VerticalAlignHelper belowBar = new VerticalAlignHelper(state);
            belowBar.add("b");
            // b is centered between the bar's bottom and the parent's bottom instead.
            belowBar.topToBottom("bar");
            belowBar.apply();
            ConstraintWidgetContainer root = new ConstraintWidgetContainer();
            state.apply(root);
            root.layout();
            // (100 - 20) / 2 = 40.
            assertEquals(40, state.constraints("a").getConstraintWidget().getY());
            // The gap runs from 30 to 100, so 30 + (70 - 20) / 2 = 55.
            assertEquals(55, state.constraints("b").getConstraintWidget().getY());
        }
    }

    /** Media addressing, keyframe animation and view geometry, on Android. */
    @RunWith(RobolectricTestRunner.class)
    public static class MediaAndViews {
        @Test
        public void uriUtilResolvesReferencesAsRfc3986AndDropsOneQueryParameter() {
            String base = "http://a/b/c/d;p?q";
            // Each pair is a reference and its expected resolution against the base, covering dot
            // segments, query-only and fragment-only references and a reference with a scheme.
            String[][] cases = {{"g", "http://a/b/c/g"}, {"./g", "http://a/b/c/g"}, {"g/", "http://a/b/c/g/"},
                    {"/g", "http://a/g"}, {"//g", "http://g"}, {"?y", "http://a/b/c/d;p?y"}, {"g?y#s", "http://a/b/c/g?y#s"},
                    {"#s", "http://a/b/c/d;p?q#s"}, {"", base}, {".", "http://a/b/c/"}, {"..", "http://a/b/"},
                    {"../g", "http://a/b/g"}, {"../../../g", "http://a/g"}, {"g;x=1/../y", "http://a/b/c/y"},
                    {"g:h", "g:h"}, {"http://x/./y/../z", "http://x/z"}};
            for (String[] c : cases) {
                // The reference is the assertion message, so a failure names the case.
                assertEquals(c[0], c[1], UriUtil.resolveUrl(base, c[0]));
            }
            // A base with no path gets a slash before the relative reference.
            assertEquals("http://h/p/seg.mp4", UriUtil.resolveUrl("http://h", "p/seg.mp4"));
            // Both occurrences of b are removed; the other parameters keep their order and the
            // fragment stays.
            assertEquals("http://h/v?a=1&c=3#f",
                    UriUtil.removeQueryParameter(Uri.parse("http://h/v?a=1&b=2&c=3&b=4#f"), "b").toString());
        }

        @Test
        public void segmentIndexShiftsItsTimesAndAdjacentSegmentRangesMerge() {
            // The arrays are sizes, byte offsets, durations and start times, one entry per
            // segment.
            SegmentIndexData table = new SegmentIndexData(new int[]{100, 50, 70}, new long[]{0, 100, 150},
                    new long[]{1000, 1000, 500}, new long[]{0, 1000, 2000});
            // The view shifts every time by 400 µs, so segment 1, stored at 1000, is reported at
            // 600.
            SegmentIndexView index = new SegmentIndexView(table, 400);
            assertEquals(600, index.getTimeUs(1));
            // 700 + 400 = 1100 lies in segment 1, which covers 1000 to 2000 in the table.
            assertEquals(1, index.getSegmentNum(700, 0));
            // 1650 + 400 = 2050 lies in segment 2, which starts at 2000.
            assertEquals(2, index.getSegmentNum(1650, 0));
            assertEquals(3, index.getSegmentCount(0));
            RangedUri first = index.getSegmentUrl(0), second = index.getSegmentUrl(1);
            // A segment's URL is an empty reference with the segment's byte offset and size, 100
            // and 50 for segment 1.
            assertEquals(new RangedUri("", 100, 50), second);
            String base = "http://cdn.example/v/clip.mp4#t=1";
            // Segment 0 ends at byte 100, where segment 1 starts, so they merge into bytes 0 to
            // 150. The empty reference resolves to the base without its fragment.
            assertEquals(new RangedUri("http://cdn.example/v/clip.mp4", 0, 150), first.attemptMerge(second, base));
            // Merging works in either order.
            assertEquals(new RangedUri("http://cdn.example/v/clip.mp4", 0, 150), second.attemptMerge(first, base));
            // Segment 0 ends at 100 but segment 2 starts at 150, so the ranges are not adjacent
            // and no merge is made.
            assertNull(first.attemptMerge(index.getSegmentUrl(2), base));
            // Both references resolve to the same address, and 10 + 5 = 15 meets the second start.
            // The unbounded length -1 of the second range carries over.
            assertEquals(new RangedUri("http://cdn.example/a/x.m4s", 10, -1),
                    new RangedUri("../a/x.m4s", 10, 5).attemptMerge(new RangedUri("/a/x.m4s", 15, -1), base));
        }

        @Test
        public void keyframeAnimationValuesFollowTheKeyframeOfItsProgress() {
            LottieComposition composition = new LottieComposition();
            // The composition runs from frame 0 to frame 100 at 30 frames a second, so progress p
            // maps to frame 100 × p.
            composition.init(new android.graphics.Rect(0, 0, 10, 10), 0, 100, 30, null, null, null, null, null, null, null);
            android.view.animation.Interpolator linear = new android.view.animation.LinearInterpolator();
            // The first keyframe goes from 0 to 10 over frames 0 to 40, the second from 10 to 30
            // over frames 40 to 100.
            List<Keyframe<Float>> keyframes = List.of(new Keyframe<>(composition, 0f, 10f, linear, 0, 40f),
                    new Keyframe<>(composition, 10f, 30f, linear, 40, 100f));
            AnimatedValueBase<Float, Float> animation = new AnimatedValueBase<Float, Float>(keyframes) {
                @Override
                public Float getValue(Keyframe<Float> keyframe, float progress) {
                    return keyframe.startValue + progress * (keyframe.endValue - keyframe.startValue);
                }
            };
            int[] changes = new int[1];
            animation.addUpdateListener(() -> changes[0]++);
            // Progress 0.2 is frame 20, halfway through the first keyframe, so the value is 0 +
            // 0.5 × 10 = 5.
            animation.setProgress(0.2f);
            assertEquals(5f, animation.getValue(), 1e-4f);
            assertEquals(0.5f, animation.getLinearProgress(), 1e-4f);
            // Progress 0.7 is frame 70, halfway through the second keyframe: 10 + 0.5 × 20 = 20.
            animation.setProgress(0.7f);
            assertEquals(20f, animation.getValue(), 1e-4f);
            animation.setProgress(0.2f);
            assertEquals(5f, animation.getValue(), 1e-4f);
            // Setting the same progress again does not notify listeners, as the count below shows.
            animation.setProgress(0.2f);
            // Progress above 1 is clamped to 1, the end of the last keyframe, value 30.
            animation.setProgress(3f);
            assertEquals(1f, animation.getProgress(), 0f);
            assertEquals(30f, animation.getValue(), 1e-4f);
            // Four notifications: 0.2, 0.7, 0.2 and the clamped 3; the repeated 0.2 adds none.
            assertEquals(4, changes[0]);
            ValueCallback<Float> callback = new ValueCallback<>();
            animation.setValueCallback(callback);
            // Invalidating the value callback notifies the animation's listeners once more.
            callback.invalidate();
            assertEquals(5, changes[0]);
        }

        @Test
        public void relativeRectAddsTheOffsetsOfEachViewUpToTheParent() {
            Context context = RuntimeEnvironment.getApplication();
            android.widget.FrameLayout root = new android.widget.FrameLayout(context), box = new android.widget.FrameLayout(context);
            android.view.View child = new android.view.View(context);
            root.addView(box);
            box.addView(child);
            root.layout(0, 0, 500, 500);
            // box sits at (20, 30) inside root.
            box.layout(20, 30, 220, 230);
            // The child is measured before layout, giving it a 50 × 40 size that matches the
            // bounds laid out below.
            child.measure(android.view.View.MeasureSpec.makeMeasureSpec(50, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(40, android.view.View.MeasureSpec.EXACTLY));
            child.layout(5, 7, 55, 47);
            // The offsets add up on the way to root: 20 + 5 = 25 and 30 + 7 = 37 for the top-left
            // corner, with the 50 × 40 size kept.
            assertEquals(new android.graphics.Rect(25, 37, 75, 77), ViewRectUtils.getRelativeRect(root, child));
            // Relative to its direct parent, the rectangle is the child's own layout bounds.
            assertEquals(new android.graphics.Rect(5, 7, 55, 47), ViewRectUtils.getRelativeRect(box, child));
        }
    }
}
