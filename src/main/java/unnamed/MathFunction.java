/*
 * Bundles many small, mostly unrelated operations in one class, and the final int mode steers only
 * toString, supports and evaluate. Together those three make a math function (cos, sinh, atanh,
 * base-10 or explicit-base log), and evaluate reads its arguments by position, relying on supports
 * having accepted the count. The other instance methods ignore mode: byte copying and writing, a
 * three-digit status parser, a Tink AES-CTR-HMAC parameters serializer, a legacy KMS key parser,
 * an encoder configurator, a boot-time clock, pass-through streams and no-op hooks. The static
 * shouldRetry and isActiveResumeMode decide camera-error retries from API level, error code,
 * attempts and a nanosecond time budget. Shared state is limited to the static instances, the
 * lazily set instance and the last camera error that shouldRetry logs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import com.google.android.gms.common.api.Status;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import unnamed.MathFunctionRoles.TargetAction;
import unnamed.MathFunctionRoles.PrimitiveFactory;
import unnamed.MathFunctionRoles.ByteRangeCopier;
import unnamed.MathFunctionRoles.IndexedEventListener;
import unnamed.MathFunctionRoles.KeyParser;
import unnamed.MathFunctionRoles.StatusCodeMarshaller;
import unnamed.MathFunctionRoles.StreamCodec;
import unnamed.MathFunctionRoles.FeatureFlag;
import unnamed.MathFunctionRoles.MathOperation;
import unnamed.MathFunctionRoles.ParametersSerializer;
import unnamed.MathFunctionRoles.IndexedLongReader;
import unnamed.MathFunctionRoles.Resettable;
import unnamed.MathFunctionRoles.FieldWriter;

public final class MathFunction implements TargetAction, PrimitiveFactory, ByteRangeCopier, IndexedEventListener, Configurator, KeyParser, StatusCodeMarshaller, StreamCodec, Provider<Object>, StatusExceptionMapper, FeatureFlag, Clock, MathOperation, ParametersSerializer, IndexedLongReader, Resettable, FieldWriter {
    /**
     * Chooses what toString names and what supports and evaluate compute. Modes 9, 12, 17 and 22
     * have their own labels. Every mode other than 9, 12 and 17 evaluates by the sinh branch and
     * takes exactly one argument.
     */
    public final int mode;
    /**
     * Shared instances for modes 1, 2, 3, 5, 6 and 7, created once with the class; each of them
     * falls into the default branches of toString, supports and evaluate.
     */
    public static final MathFunction modeOne = new MathFunction(1);
    public static final MathFunction modeTwo = new MathFunction(2);
    public static final MathFunction modeThree = new MathFunction(3);
    /**
     * Two shared SharedMarker values, kinds 1 and 0, created together with the class.
     */
    public static final SharedMarker sharedOne = new SharedMarker(1);
    public static final SharedMarker sharedZero = new SharedMarker(0);
    public static final MathFunction modeFive = new MathFunction(5);
    public static final MathFunction modeSix = new MathFunction(6);
    public static final MathFunction modeSeven = new MathFunction(7);
    /**
     * Set lazily by getInstance to a mode-0 function, and null until that first call.
     */
    public static MathFunction instance;
    @Override
    public String toString() {
        return switch (mode) {
            case 9 -> "atanh(x)";
            case 12 -> "cos(x)";
            case 17 -> "log(x):log(x, y)";
            case 22 -> "sinh(x)";
            default -> super.toString();
        };
    }

    /**
     * Instances built this way carry mode 25, which toString, supports and evaluate treat through
     * their default branches.
     */
    public MathFunction(Context context, InputSettings settings) {
        mode = 25;
        ViewConfiguration.get(context).getScaledTouchSlop();
        new GestureDetector(context, new GestureCallback(this));
    }

    /**
     * Any int is accepted as the mode. A value without its own branch behaves like the default
     * cases described on mode.
     */
    public MathFunction(int mode) {
        this.mode = mode;
    }

    /**
     * Fixes mode 14, which takes the default branches of toString, supports and evaluate.
     */
    public MathFunction(ModeOptions options) {
        mode = 14;
    }

    @Override
    public byte[] copyRange(int offset, int length, byte[] source) {
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        return result;
    }

    @Override
    public Object createPrimitive(CryptoKey key) throws InvalidAlgorithmParameterException {
        return KeyPrimitives.create((TypedKey) key);
    }

    @Override
    public void configure(EncoderConfig config) {
        // Each line pairs a type with the INSTANCE of the encoder named after it. TelemetryEncoder
        // accepts any Object, so a mismatched pair would still compile; keep each type and its
        // encoder name in step by hand.
        config.registerEncoder(ModelEvent.class, ModelEventEncoder.INSTANCE);
        config.registerEncoder(ModelOptions.class, ModelOptionsEncoder.INSTANCE);
        config.registerEncoder(ModelInfo.class, ModelInfoEncoder.INSTANCE);
        config.registerEncoder(ModelStats.class, ModelStatsEncoder.INSTANCE);
        config.registerEncoder(ModelResult.class, ModelResultEncoder.INSTANCE);
        config.registerEncoder(ModelDetails.class, ModelDetailsEncoder.INSTANCE);
        config.registerEncoder(ModelConfig.class, ModelConfigEncoder.INSTANCE);
        config.registerEncoder(ModelRecord.class, ModelRecordEncoder.INSTANCE);
        config.registerEncoder(ModelSummary.class, ModelSummaryEncoder.INSTANCE);
        config.registerEncoder(ModelMetrics.class, ModelMetricsEncoder.INSTANCE);
        config.registerEncoder(DownloadEvent.class, DownloadEventEncoder.INSTANCE);
        config.registerEncoder(DownloadOptions.class, DownloadOptionsEncoder.INSTANCE);
        config.registerEncoder(DownloadInfo.class, DownloadInfoEncoder.INSTANCE);
        config.registerEncoder(DownloadStats.class, DownloadStatsEncoder.INSTANCE);
        config.registerEncoder(DownloadResult.class, DownloadResultEncoder.INSTANCE);
        config.registerEncoder(DownloadDetails.class, DownloadDetailsEncoder.INSTANCE);
        config.registerEncoder(DownloadConfig.class, DownloadConfigEncoder.INSTANCE);
        config.registerEncoder(DownloadRecord.class, DownloadRecordEncoder.INSTANCE);
        config.registerEncoder(DownloadSummary.class, DownloadSummaryEncoder.INSTANCE);
        config.registerEncoder(DownloadMetrics.class, DownloadMetricsEncoder.INSTANCE);
        config.registerEncoder(InferenceEvent.class, InferenceEventEncoder.INSTANCE);
        config.registerEncoder(InferenceOptions.class, InferenceOptionsEncoder.INSTANCE);
        config.registerEncoder(InferenceInfo.class, InferenceInfoEncoder.INSTANCE);
        config.registerEncoder(InferenceStats.class, InferenceStatsEncoder.INSTANCE);
        config.registerEncoder(InferenceResult.class, InferenceResultEncoder.INSTANCE);
        config.registerEncoder(InferenceDetails.class, InferenceDetailsEncoder.INSTANCE);
        config.registerEncoder(InferenceConfig.class, InferenceConfigEncoder.INSTANCE);
        config.registerEncoder(InferenceRecord.class, InferenceRecordEncoder.INSTANCE);
        config.registerEncoder(InferenceSummary.class, InferenceSummaryEncoder.INSTANCE);
        config.registerEncoder(InferenceMetrics.class, InferenceMetricsEncoder.INSTANCE);
        config.registerEncoder(FrameEvent.class, FrameEventEncoder.INSTANCE);
        config.registerEncoder(FrameOptions.class, FrameOptionsEncoder.INSTANCE);
        config.registerEncoder(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        config.registerEncoder(FrameStats.class, FrameStatsEncoder.INSTANCE);
        config.registerEncoder(FrameResult.class, FrameResultEncoder.INSTANCE);
        config.registerEncoder(FrameDetails.class, FrameDetailsEncoder.INSTANCE);
        config.registerEncoder(FrameConfig.class, FrameConfigEncoder.INSTANCE);
        config.registerEncoder(FrameRecord.class, FrameRecordEncoder.INSTANCE);
        config.registerEncoder(FrameSummary.class, FrameSummaryEncoder.INSTANCE);
        config.registerEncoder(FrameMetrics.class, FrameMetricsEncoder.INSTANCE);
        config.registerEncoder(BarcodeEvent.class, BarcodeEventEncoder.INSTANCE);
        config.registerEncoder(BarcodeOptions.class, BarcodeOptionsEncoder.INSTANCE);
        config.registerEncoder(BarcodeInfo.class, BarcodeInfoEncoder.INSTANCE);
        config.registerEncoder(BarcodeStats.class, BarcodeStatsEncoder.INSTANCE);
        config.registerEncoder(BarcodeResult.class, BarcodeResultEncoder.INSTANCE);
        config.registerEncoder(BarcodeDetails.class, BarcodeDetailsEncoder.INSTANCE);
        config.registerEncoder(BarcodeConfig.class, BarcodeConfigEncoder.INSTANCE);
        config.registerEncoder(BarcodeRecord.class, BarcodeRecordEncoder.INSTANCE);
        config.registerEncoder(BarcodeSummary.class, BarcodeSummaryEncoder.INSTANCE);
        config.registerEncoder(BarcodeMetrics.class, BarcodeMetricsEncoder.INSTANCE);
        config.registerEncoder(FaceEvent.class, FaceEventEncoder.INSTANCE);
        config.registerEncoder(FaceOptions.class, FaceOptionsEncoder.INSTANCE);
        config.registerEncoder(FaceInfo.class, FaceInfoEncoder.INSTANCE);
        config.registerEncoder(FaceStats.class, FaceStatsEncoder.INSTANCE);
        config.registerEncoder(FaceResult.class, FaceResultEncoder.INSTANCE);
        config.registerEncoder(FaceDetails.class, FaceDetailsEncoder.INSTANCE);
        config.registerEncoder(FaceConfig.class, FaceConfigEncoder.INSTANCE);
        config.registerEncoder(FaceRecord.class, FaceRecordEncoder.INSTANCE);
        config.registerEncoder(FaceSummary.class, FaceSummaryEncoder.INSTANCE);
        config.registerEncoder(FaceMetrics.class, FaceMetricsEncoder.INSTANCE);
        config.registerEncoder(TextEvent.class, TextEventEncoder.INSTANCE);
        config.registerEncoder(TextOptions.class, TextOptionsEncoder.INSTANCE);
        config.registerEncoder(TextInfo.class, TextInfoEncoder.INSTANCE);
        config.registerEncoder(TextStats.class, TextStatsEncoder.INSTANCE);
        config.registerEncoder(TextResult.class, TextResultEncoder.INSTANCE);
        config.registerEncoder(TextDetails.class, TextDetailsEncoder.INSTANCE);
        config.registerEncoder(TextConfig.class, TextConfigEncoder.INSTANCE);
        config.registerEncoder(TextRecord.class, TextRecordEncoder.INSTANCE);
        config.registerEncoder(TextSummary.class, TextSummaryEncoder.INSTANCE);
        config.registerEncoder(TextMetrics.class, TextMetricsEncoder.INSTANCE);
        config.registerEncoder(LabelEvent.class, LabelEventEncoder.INSTANCE);
        config.registerEncoder(LabelOptions.class, LabelOptionsEncoder.INSTANCE);
        config.registerEncoder(LabelInfo.class, LabelInfoEncoder.INSTANCE);
        config.registerEncoder(LabelStats.class, LabelStatsEncoder.INSTANCE);
        config.registerEncoder(LabelResult.class, LabelResultEncoder.INSTANCE);
        config.registerEncoder(LabelDetails.class, LabelDetailsEncoder.INSTANCE);
        config.registerEncoder(LabelConfig.class, LabelConfigEncoder.INSTANCE);
        config.registerEncoder(LabelRecord.class, LabelRecordEncoder.INSTANCE);
        config.registerEncoder(LabelSummary.class, LabelSummaryEncoder.INSTANCE);
        config.registerEncoder(LabelMetrics.class, LabelMetricsEncoder.INSTANCE);
        config.registerEncoder(PoseEvent.class, PoseEventEncoder.INSTANCE);
        config.registerEncoder(PoseOptions.class, PoseOptionsEncoder.INSTANCE);
        config.registerEncoder(PoseInfo.class, PoseInfoEncoder.INSTANCE);
        config.registerEncoder(PoseStats.class, PoseStatsEncoder.INSTANCE);
        config.registerEncoder(PoseResult.class, PoseResultEncoder.INSTANCE);
        config.registerEncoder(PoseDetails.class, PoseDetailsEncoder.INSTANCE);
        config.registerEncoder(PoseConfig.class, PoseConfigEncoder.INSTANCE);
        config.registerEncoder(PoseRecord.class, PoseRecordEncoder.INSTANCE);
        config.registerEncoder(PoseSummary.class, PoseSummaryEncoder.INSTANCE);
        config.registerEncoder(PoseMetrics.class, PoseMetricsEncoder.INSTANCE);
        config.registerEncoder(SegmentEvent.class, SegmentEventEncoder.INSTANCE);
        config.registerEncoder(SegmentOptions.class, SegmentOptionsEncoder.INSTANCE);
        config.registerEncoder(SegmentInfo.class, SegmentInfoEncoder.INSTANCE);
        config.registerEncoder(SegmentStats.class, SegmentStatsEncoder.INSTANCE);
        config.registerEncoder(SegmentResult.class, SegmentResultEncoder.INSTANCE);
        config.registerEncoder(SegmentDetails.class, SegmentDetailsEncoder.INSTANCE);
        config.registerEncoder(SegmentConfig.class, SegmentConfigEncoder.INSTANCE);
        config.registerEncoder(SegmentRecord.class, SegmentRecordEncoder.INSTANCE);
        config.registerEncoder(SegmentSummary.class, SegmentSummaryEncoder.INSTANCE);
        config.registerEncoder(SegmentMetrics.class, SegmentMetricsEncoder.INSTANCE);
        config.registerEncoder(TranslateEvent.class, TranslateEventEncoder.INSTANCE);
        config.registerEncoder(TranslateOptions.class, TranslateOptionsEncoder.INSTANCE);
        config.registerEncoder(TranslateInfo.class, TranslateInfoEncoder.INSTANCE);
        config.registerEncoder(TranslateStats.class, TranslateStatsEncoder.INSTANCE);
        config.registerEncoder(TranslateResult.class, TranslateResultEncoder.INSTANCE);
        config.registerEncoder(TranslateDetails.class, TranslateDetailsEncoder.INSTANCE);
        config.registerEncoder(TranslateConfig.class, TranslateConfigEncoder.INSTANCE);
        config.registerEncoder(TranslateRecord.class, TranslateRecordEncoder.INSTANCE);
        config.registerEncoder(TranslateSummary.class, TranslateSummaryEncoder.INSTANCE);
        config.registerEncoder(TranslateMetrics.class, TranslateMetricsEncoder.INSTANCE);
        config.registerEncoder(LanguageEvent.class, LanguageEventEncoder.INSTANCE);
        config.registerEncoder(LanguageOptions.class, LanguageOptionsEncoder.INSTANCE);
        config.registerEncoder(LanguageInfo.class, LanguageInfoEncoder.INSTANCE);
        config.registerEncoder(LanguageStats.class, LanguageStatsEncoder.INSTANCE);
        config.registerEncoder(LanguageResult.class, LanguageResultEncoder.INSTANCE);
        config.registerEncoder(LanguageDetails.class, LanguageDetailsEncoder.INSTANCE);
        config.registerEncoder(LanguageConfig.class, LanguageConfigEncoder.INSTANCE);
        config.registerEncoder(LanguageRecord.class, LanguageRecordEncoder.INSTANCE);
        config.registerEncoder(LanguageSummary.class, LanguageSummaryEncoder.INSTANCE);
        config.registerEncoder(LanguageMetrics.class, LanguageMetricsEncoder.INSTANCE);
        config.registerEncoder(EntityEvent.class, EntityEventEncoder.INSTANCE);
        config.registerEncoder(EntityOptions.class, EntityOptionsEncoder.INSTANCE);
        config.registerEncoder(EntityInfo.class, EntityInfoEncoder.INSTANCE);
        config.registerEncoder(EntityStats.class, EntityStatsEncoder.INSTANCE);
        config.registerEncoder(EntityResult.class, EntityResultEncoder.INSTANCE);
        config.registerEncoder(EntityDetails.class, EntityDetailsEncoder.INSTANCE);
        config.registerEncoder(EntityConfig.class, EntityConfigEncoder.INSTANCE);
        config.registerEncoder(EntityRecord.class, EntityRecordEncoder.INSTANCE);
        config.registerEncoder(EntitySummary.class, EntitySummaryEncoder.INSTANCE);
        config.registerEncoder(EntityMetrics.class, EntityMetricsEncoder.INSTANCE);
        config.registerEncoder(InkEvent.class, InkEventEncoder.INSTANCE);
        config.registerEncoder(InkOptions.class, InkOptionsEncoder.INSTANCE);
        config.registerEncoder(InkInfo.class, InkInfoEncoder.INSTANCE);
        config.registerEncoder(InkStats.class, InkStatsEncoder.INSTANCE);
        config.registerEncoder(InkResult.class, InkResultEncoder.INSTANCE);
        config.registerEncoder(InkDetails.class, InkDetailsEncoder.INSTANCE);
        config.registerEncoder(InkConfig.class, InkConfigEncoder.INSTANCE);
        config.registerEncoder(InkRecord.class, InkRecordEncoder.INSTANCE);
        config.registerEncoder(InkSummary.class, InkSummaryEncoder.INSTANCE);
        config.registerEncoder(InkMetrics.class, InkMetricsEncoder.INSTANCE);
        config.registerEncoder(ObjectEvent.class, ObjectEventEncoder.INSTANCE);
        config.registerEncoder(ObjectOptions.class, ObjectOptionsEncoder.INSTANCE);
        config.registerEncoder(ObjectInfo.class, ObjectInfoEncoder.INSTANCE);
        config.registerEncoder(ObjectStats.class, ObjectStatsEncoder.INSTANCE);
        config.registerEncoder(ObjectResult.class, ObjectResultEncoder.INSTANCE);
        config.registerEncoder(ObjectDetails.class, ObjectDetailsEncoder.INSTANCE);
        config.registerEncoder(ObjectConfig.class, ObjectConfigEncoder.INSTANCE);
        config.registerEncoder(ObjectRecord.class, ObjectRecordEncoder.INSTANCE);
        config.registerEncoder(ObjectSummary.class, ObjectSummaryEncoder.INSTANCE);
        config.registerEncoder(ObjectMetrics.class, ObjectMetricsEncoder.INSTANCE);
        config.registerEncoder(ImageEvent.class, ImageEventEncoder.INSTANCE);
        config.registerEncoder(ImageOptions.class, ImageOptionsEncoder.INSTANCE);
        config.registerEncoder(ImageInfo.class, ImageInfoEncoder.INSTANCE);
        config.registerEncoder(ImageStats.class, ImageStatsEncoder.INSTANCE);
        config.registerEncoder(ImageResult.class, ImageResultEncoder.INSTANCE);
        config.registerEncoder(ImageDetails.class, ImageDetailsEncoder.INSTANCE);
        config.registerEncoder(ImageConfig.class, ImageConfigEncoder.INSTANCE);
        config.registerEncoder(ImageRecord.class, ImageRecordEncoder.INSTANCE);
        config.registerEncoder(ImageSummary.class, ImageSummaryEncoder.INSTANCE);
        config.registerEncoder(ImageMetrics.class, ImageMetricsEncoder.INSTANCE);
        config.registerEncoder(DocumentEvent.class, DocumentEventEncoder.INSTANCE);
        config.registerEncoder(DocumentOptions.class, DocumentOptionsEncoder.INSTANCE);
        config.registerEncoder(DocumentInfo.class, DocumentInfoEncoder.INSTANCE);
        config.registerEncoder(DocumentStats.class, DocumentStatsEncoder.INSTANCE);
        config.registerEncoder(DocumentResult.class, DocumentResultEncoder.INSTANCE);
        config.registerEncoder(DocumentDetails.class, DocumentDetailsEncoder.INSTANCE);
        config.registerEncoder(DocumentConfig.class, DocumentConfigEncoder.INSTANCE);
        config.registerEncoder(DocumentRecord.class, DocumentRecordEncoder.INSTANCE);
        config.registerEncoder(DocumentSummary.class, DocumentSummaryEncoder.INSTANCE);
        config.registerEncoder(DocumentMetrics.class, DocumentMetricsEncoder.INSTANCE);
        config.registerEncoder(SubjectEvent.class, SubjectEventEncoder.INSTANCE);
        config.registerEncoder(SubjectOptions.class, SubjectOptionsEncoder.INSTANCE);
        config.registerEncoder(SubjectInfo.class, SubjectInfoEncoder.INSTANCE);
        config.registerEncoder(SubjectStats.class, SubjectStatsEncoder.INSTANCE);
        config.registerEncoder(SubjectResult.class, SubjectResultEncoder.INSTANCE);
        config.registerEncoder(SubjectDetails.class, SubjectDetailsEncoder.INSTANCE);
        config.registerEncoder(SubjectConfig.class, SubjectConfigEncoder.INSTANCE);
        config.registerEncoder(SubjectRecord.class, SubjectRecordEncoder.INSTANCE);
        config.registerEncoder(SubjectSummary.class, SubjectSummaryEncoder.INSTANCE);
        config.registerEncoder(SubjectMetrics.class, SubjectMetricsEncoder.INSTANCE);
        config.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        config.registerEncoder(SessionOptions.class, SessionOptionsEncoder.INSTANCE);
        config.registerEncoder(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        config.registerEncoder(SessionStats.class, SessionStatsEncoder.INSTANCE);
        config.registerEncoder(SessionResult.class, SessionResultEncoder.INSTANCE);
        config.registerEncoder(SessionDetails.class, SessionDetailsEncoder.INSTANCE);
        config.registerEncoder(SessionConfig.class, SessionConfigEncoder.INSTANCE);
        config.registerEncoder(SessionRecord.class, SessionRecordEncoder.INSTANCE);
        config.registerEncoder(SessionSummary.class, SessionSummaryEncoder.INSTANCE);
        config.registerEncoder(SessionMetrics.class, SessionMetricsEncoder.INSTANCE);
        config.registerEncoder(DeviceEvent.class, DeviceEventEncoder.INSTANCE);
        config.registerEncoder(DeviceOptions.class, DeviceOptionsEncoder.INSTANCE);
        config.registerEncoder(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        config.registerEncoder(DeviceStats.class, DeviceStatsEncoder.INSTANCE);
        config.registerEncoder(DeviceResult.class, DeviceResultEncoder.INSTANCE);
        config.registerEncoder(DeviceDetails.class, DeviceDetailsEncoder.INSTANCE);
        config.registerEncoder(DeviceConfig.class, DeviceConfigEncoder.INSTANCE);
        config.registerEncoder(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
        config.registerEncoder(DeviceSummary.class, DeviceSummaryEncoder.INSTANCE);
        // Last registration of the Device group. A new telemetry type needs its own type class,
        // its own encoder class and its own line here.
        config.registerEncoder(DeviceMetrics.class, DeviceMetricsEncoder.INSTANCE);
    }

    @Override
    public SerializedParameters createKey(KeyParameters keyParameters) throws GeneralSecurityException {
        // Any KeyParameters other than AesCtrHmacParameters fails here with ClassCastException,
        // not GeneralSecurityException.
        AesCtrHmacParameters parameters = (AesCtrHmacParameters)keyParameters;
        // NO_PREFIX maps to RAW; TINK and CRUNCHY keep their names.
        PrefixType prefixType = AesCtrHmacProtoConverter.toPrefixType(parameters.variant);
        ProtoBuilder formatBuilder = AesCtrHmacKeyFormat.newBuilder();
        ProtoBuilder aesFormatBuilder = AesCtrKeyFormat.newBuilder();
        ProtoBuilder aesParamsBuilder = AesCtrParams.newBuilder();
        int ivSize = parameters.ivSize;
        // copyOnWrite does nothing in these builders, so each static setter writes straight into
        // the wrapped Tink builder.
        aesParamsBuilder.copyOnWrite();
        AesCtrParams.setIvSize(((AesCtrParams)aesParamsBuilder.instance), ivSize);
        // build returns the same wrapper rather than a frozen message. The IV size must therefore
        // be set before the wrapper is passed to setParams, which takes its snapshot at that
        // moment.
        AesCtrParams aesParams = (AesCtrParams)aesParamsBuilder.build();
        aesFormatBuilder.copyOnWrite();
        // setParams copies the AES-CTR params as they are built now, so a change to aesParams
        // after this line would not reach the key format.
        AesCtrKeyFormat.setParams(((AesCtrKeyFormat)aesFormatBuilder.instance), aesParams);
        int aesKeySize = parameters.aesKeySize;
        aesFormatBuilder.copyOnWrite();
        // The key size has to be set before the format is nested, because setAesCtrKeyFormat also
        // copies a built snapshot.
        AesCtrKeyFormat.setKeySize(((AesCtrKeyFormat)aesFormatBuilder.instance), aesKeySize);
        AesCtrKeyFormat aesFormat = (AesCtrKeyFormat)aesFormatBuilder.build();
        formatBuilder.copyOnWrite();
        // From here the outer format holds its own copy of the AES part. For example, an ivSize of
        // 16 and an aesKeySize of 32 are fixed into it at this call.
        AesCtrHmacKeyFormat.setAesCtrKeyFormat(((AesCtrHmacKeyFormat)formatBuilder.instance), aesFormat);
        ProtoBuilder hmacFormatBuilder = HmacKeyFormat.newBuilder();
        // The hash type and tag size come from the wrapped Tink parameters, not from the snapshot
        // fields.
        HmacParams hmacParams = AesCtrHmacProtoConverter.toHmacParams(parameters);
        hmacFormatBuilder.copyOnWrite();
        HmacKeyFormat.setParams(((HmacKeyFormat)hmacFormatBuilder.instance), hmacParams);
        int hmacKeySize = parameters.hmacKeySize;
        hmacFormatBuilder.copyOnWrite();
        // As with the AES part, the HMAC key size must be set before the HMAC format is nested
        // below.
        HmacKeyFormat.setKeySize(((HmacKeyFormat)hmacFormatBuilder.instance), hmacKeySize);
        HmacKeyFormat hmacFormat = (HmacKeyFormat)hmacFormatBuilder.build();
        formatBuilder.copyOnWrite();
        AesCtrHmacKeyFormat.setHmacKeyFormat(((AesCtrHmacKeyFormat)formatBuilder.instance), hmacFormat);
        // The outer format is serialized only after both parts are nested. The type URL string
        // goes into the result unchanged, beside the prefix type and the protobuf bytes.
        return SerializedParameters.create("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", prefixType, ((AesCtrHmacKeyFormat)formatBuilder.build()).toByteArray());
    }

    @Override
    public String identity() {
        return "identity";
    }

    @Override
    public long getLongValue(ValueTable table, int index) {
        return ((LongArrayView)table.values).getLong(index);
    }

    @Override
    public Object parseStatusCode(byte[] bytes) {
        // Input shorter than three bytes is rejected with NumberFormatException, and the message
        // shows those bytes decoded as US-ASCII text.
        if(bytes.length < 3) {
            throw new NumberFormatException("Malformed status code " + new String(bytes, TextEncodings.DEFAULT));
        }

        // 48 is the code of '0', so each byte minus 48 is its digit value. The int result is boxed
        // on return.
        return (bytes[0] - 48) * 100 + (bytes[1] - 48) * 10 + bytes[2] - 48;
    }

    @Override
    public int write(ByteSink sink, int length, Object value, int offset) {
        sink.writeBytes(offset, length, ((byte[])value));
        return offset + length;
    }

    @Override
    public boolean supports(int argumentCount) {
        switch(this.mode) {
            case 17: {
                if(argumentCount != 1 && argumentCount != 2) {
                    return false;
                }

                return true;
            }
            // Modes 9 and 12 share the one-argument rule that also applies after the switch.
            case 9: 
            case 12: {
                if(argumentCount != 1) {
                    return false;
                }

                return true;
            }
        }

        // Modes without a case, sinh among them, need exactly one argument.
        if(argumentCount != 1) {
            return false;
        }

        return true;
    }

    @Override
    public double evaluate(double[] args, int argumentCount) {
        double first;
        double second;
        double x;
        double negatedX;
        // The base mode 17 uses when only one argument is given.
        double decimalBase = 10.0;
        switch(this.mode) {
            case 12: {
                // cos takes radians; for example, cos(0) = 1.
                return Math.cos(args[0]);
            }
            default: {
                // sinh(x) = (e^x - e^-x) / 2
                x = args[0];
                negatedX = -args[0];
                // Math.pow of this constant gives e^x and e^-x. For x = 0 both terms are 1 and the
                // result is 0. For x = 1 the result is about (2.7183 - 0.3679) / 2 = 1.1752.
                first = Math.pow(2.718281828459045, x);
                second = Math.pow(2.718281828459045, negatedX);
                break;
            }
            case 9: {
                // atanh(x) = (ln(1 + x) - ln(1 - x)) / 2
                first = Math.log(args[0] + 1);
                // For example, x = 0.5 gives ln 1.5 = 0.4055 and ln 0.5 = -0.6931, so the result
                // is 1.0986 / 2 = 0.5493. At x = 1 the second term is -Infinity and the result is
                // +Infinity. For |x| > 1 one log is NaN, so the result is NaN.
                second = Math.log(1 - args[0]);
                break;
            }
            case 17: {
                // One argument means base 10; for example, log(100) gives 2.
                if(argumentCount == 1) {
                    return Math.log(args[0]) / Math.log(decimalBase);
                }

                // With two arguments the second is the base; for example, log(8, 2) is about 3. A
                // base of 1 divides by ln 1 = 0 and gives Infinity or NaN.
                return Math.log(args[0]) / Math.log(args[1]);
            }
        }

        // Shared end of the sinh and atanh branches: half the difference of the two terms.
        return (first - second) / 2;
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Exception getException(Status status) {
        return StatusExceptions.toException(status);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void apply(ActionTarget target) {
        target.run();
    }

    @Override
    public OutputStream wrapOutput(WrappedOutputStream stream) {
        return stream;
    }

    @Override
    public InputStream wrapInput(WrappedInputStream stream) {
        return stream;
    }

    @Override
    public CryptoKey parseKey(SerializedKey serialized) throws GeneralSecurityException {
        KmsAeadKeyProto keyProto;
        String keyUri;
        // A wrong type URL counts as an argument error. Checks.fail throws
        // IllegalArgumentException, not GeneralSecurityException, so a caller that catches only
        // the latter does not see it.
        if(!((String)serialized.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            Checks.fail("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
            return null;
        }

        try {
            // Parsing uses the empty extension registry. A malformed message comes out as
            // ProtoParseException and is rewrapped in the catch below.
            keyProto = KmsAeadKeyProto.parseFrom(((KeyBytes)serialized.value), ProtoExtensions.EMPTY);
            // Only version 0 is accepted. The error message includes the whole parsed proto's
            // text.
            if(keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyProto);
            }

            keyUri = keyProto.getParams().getKeyUri();
            PrefixType prefixType = (PrefixType)serialized.outputPrefixType;
            KmsVariant variant;
            if(prefixType == PrefixType.TINK) {
                variant = KmsVariant.TINK;
            }
            else {
                // LEGACY, CRUNCHY and UNKNOWN_PREFIX all end here with GeneralSecurityException
                // naming the prefix.
                if(prefixType != PrefixType.RAW) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType);
                }

                variant = KmsVariant.NO_PREFIX;
            }
            // The id requirement is cast from Object to Integer; a null id passes the cast
            // unchanged.
            return KmsKey.create(new KmsKeyParameters(keyUri, variant), ((Integer)serialized.idRequirement));
        }
        catch(ProtoParseException e) {
            // Keeps the parse failure as the cause, so its protobuf message is not lost.
            throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
        }
    }

    @Override
    public byte[] unsupported(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
    }

    @Override
    public Object get() {
        return new ExecutorHolder(Executors.newSingleThreadExecutor(), 1);
    }

    @Override
    public void onEvent(int index, Object value) {
    }

    /**
     * True only when resume is enabled, the device runs API level 29 to 32 inclusive, and the
     * error code is 1, 2 or 6. For example, code 2 on API 30 with resume enabled gives true, while
     * the same call on API 33 gives false.
     */
    public static boolean isActiveResumeMode(int errorCode, boolean resumeEnabled) {
        boolean active = resumeEnabled && Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33 && (errorCode == 1 || errorCode == 2 || errorCode == 6) ? true : false;
        return active;
    }

    /**
     * Decides whether to retry after a camera error, first against a time budget that elapsed must
     * not exceed, then by per-code attempt rules. Durations are nanosecond longs compared through
     * DurationValue.compare. Codes without a case are logged as errors and never retried.
     */
    public static boolean shouldRetry(int errorCode, int attempts, long elapsed, boolean restrictRetries, boolean resumeEnabled, DurationValue timeoutOverride) {
        // Active resume mode is computed once; it both widens the time budget and is logged at
        // debug level.
        boolean activeResume = isActiveResumeMode(errorCode, resumeEnabled);
        if(activeResume) {
            Log.d("CXCP", "shouldRetry: Active resume mode is activated");
        }

        // An override is used only when it does not exceed the default retry window.
        long timeout = 10000000000L;
        // Outside active resume the budget is 10,000,000,000 ns, which is 10 seconds. An override
        // of 5 s replaces it and one of 20 s does not, because compare returns -1 only when the
        // default is shorter.
        if(!activeResume) {
            // These tests rely on compare returning exactly -1 for less-than, as Long.compare
            // does.
            if(timeoutOverride != null && DurationValue.compare(timeout, timeoutOverride.rawValue) != -1) {
                timeout = timeoutOverride.rawValue;
            }
        }
        else {
            // Active resume widens the budget to 1,800,000,000,000 ns, which is 30 minutes; here
            // too an override can only shorten it.
            timeout = 1800000000000L;
            if(timeoutOverride != null) {
                long override = timeoutOverride.rawValue;
                if(DurationValue.compare(timeout, override) != -1) {
                    timeout = override;
                }
            }
        }

        // An elapsed time equal to the budget still retries; only a strictly longer time stops
        // here, before the per-code rules.
        if(DurationValue.compare(elapsed, timeout) > 0) {
            return false;
        }

        // Where a code has the attempts > 1 rule, it retries only while attempts is 0 or 1.
        switch(errorCode) {
            // Code 0 stops retrying once attempts reaches 2.
            case 0: {
                if(attempts > 1) {
                    return false;
                }

                return true;
            }
            // Code 1 is limited to attempts of 1 or less only below API 29. From API 29 on it
            // retries whenever the time budget allows.
            case 1: {
                if(Build.VERSION.SDK_INT < 29 && attempts > 1) {
                    return false;
                }

                return true;
            }
            // Code 2 retries however many attempts there have been, as long as the time budget
            // allows.
            case 2: {
                return true;
            }
            // Code 3 is limited to attempts of 1 or less only when restrictRetries is set.
            case 3: {
                if(restrictRetries && attempts > 1) {
                    return false;
                }

                return true;
            }
            // Codes 4 to 7, like code 2, retry regardless of attempts and are bounded only by the
            // time budget.
            case 4: 
            case 5: 
            case 6: 
            case 7: {
                return true;
            }
            // Codes 8 and 11 share code 0's limit of attempts of 1 or less.
            case 8: {
                if(attempts > 1) {
                    return false;
                }

                return true;
            }
            // Code 10 never retries, even with time left.
            case 10: {
                return false;
            }
            case 11: {
                if(attempts > 1) {
                    return false;
                }

                return true;
            }
        }

        // Reached for code 9, codes 12 and above, and negative codes. The log shows the last
        // stored CameraErrorState value, not errorCode, and prints "null" when none is set.
        Log.e("CXCP", "Unexpected CameraError: " + CameraErrorState.latest);
        return false;
    }

    /**
     * Creates the shared mode-0 instance on the first call only; being synchronized on the class,
     * two concurrent first calls cannot both create one. It returns nothing, so callers read
     * MathFunction.instance afterwards.
     */
    public static synchronized void getInstance() {
        if(MathFunction.instance == null) {
            MathFunction.instance = new MathFunction(0);
        }
    }

    /** A shared instance of the unidentified library (kind 0 or 1). */
    public static final class SharedMarker {
        public final int kind;

        SharedMarker(int kind) {
            this.kind = kind;
        }
    }

    /** Settings of the gesture-driven mode (25); not read. */
    public static final class InputSettings {
    }

    /** Options of mode 14; not read. */
    public static final class ModeOptions {
    }

    /** The gesture listener mode 25 builds its GestureDetector with; it handles nothing. */
    static final class GestureCallback extends GestureDetector.SimpleOnGestureListener {
        GestureCallback(MathFunction owner) {
        }
    }

    /** The target TargetAction.apply runs. */
    public interface ActionTarget {
        /**
         * Called once per apply, on the thread that called apply.
         */
        void run();
    }

    /** Streams gRPC's identity codec hands back unchanged. */
    public abstract static class WrappedOutputStream extends OutputStream {
    }

    /**
     * The input-side counterpart, which wrapInput returns unchanged.
     */
    public abstract static class WrappedInputStream extends InputStream {
    }

    /** A table whose values FieldReader reads as longs. */
    public static final class ValueTable {
        /**
         * Must hold a LongArrayView whenever getLongValue reads it; the field is mutable and its
         * type is not checked until that read.
         */
        public Object values;
    }

    /**
     * A read-only view over a long array held by reference, so changes to that array show through
     * getLong.
     */
    public static final class LongArrayView {
        final long[] longs;

        LongArrayView(long[] longs) {
            this.longs = longs;
        }

        long getLong(int index) {
            // No range check beyond Java's own: an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            return longs[index];
        }
    }

    /** Where FieldWriter copies a value's bytes. */
    public interface ByteSink {
        /**
         * Receives the offset first, then the length, then the array, the order in which write
         * passes them.
         */
        void writeBytes(int offset, int length, byte[] bytes);
    }

    /** gRPC's ASCII header encoding. */
    static final class TextEncodings {
        /**
         * Decoding with US-ASCII turns bytes above 127 into replacement characters, and that is
         * how they appear in the status-code error message.
         */
        static final java.nio.charset.Charset DEFAULT = java.nio.charset.StandardCharsets.US_ASCII;
    }

    /** Play services' Status to ApiException. */
    static final class StatusExceptions {
        static Exception toException(Status status) {
            return ApiExceptionUtil.fromStatus(status);
        }
    }

    /** What get hands out as a Provider: a new executor (kind 1). */
    public static final class ExecutorHolder {
        public final ExecutorService executor;
        /**
         * Always 1 for holders made by get.
         */
        public final int kind;

        ExecutorHolder(ExecutorService executor, int kind) {
            this.executor = executor;
            this.kind = kind;
        }
    }

    /** camera2-pipe's DurationNs: a duration in nanoseconds, compared as longs. */
    public static final class DurationValue {
        /**
         * Nanoseconds as a raw long; shouldRetry reads it directly rather than comparing
         * DurationValue objects.
         */
        public final long rawValue;

        public DurationValue(long rawValue) {
            this.rawValue = rawValue;
        }

        /**
         * Keeps Long.compare's -1, 0 and 1 results, which the != -1 tests in shouldRetry depend
         * on.
         */
        static int compare(long a, long b) {
            return Long.compare(a, b);
        }
    }

    /** The camera error shouldRetry reports for a code it does not know (camera2-pipe's CameraError text). */
    static final class CameraErrorState {
        /**
         * Declared volatile, so a value stored by another thread is seen when shouldRetry logs it;
         * null unless set.
         */
        static volatile Object latest;
    }

    /** Tink's Key: the key type of the primitive constructor and of the KMS key parser. */
    public abstract static class CryptoKey {
    }

    /** A key that builds its own primitive. */
    public abstract static class TypedKey extends CryptoKey {
        /**
         * Each key type supplies its own primitive, and the checked exception reaches
         * createPrimitive's caller unchanged.
         */
        abstract Object newPrimitive() throws InvalidAlgorithmParameterException;
    }

    static final class KeyPrimitives {
        static Object create(TypedKey key) throws InvalidAlgorithmParameterException {
            return key.newPrimitive();
        }
    }

    /** Tink's Parameters. */
    public abstract static class KeyParameters {
    }

    /** Tink's AES-CTR-HMAC AEAD parameters, read from the real ones. */
    public static final class AesCtrHmacParameters extends KeyParameters {
        /**
         * The full Tink parameters are kept because toHmacParams reads the hash type and tag size
         * from them, not from fields here.
         */
        final AesCtrHmacAeadParameters parameters;
        final AesCtrHmacAeadParameters.Variant variant;
        /**
         * ivSize, aesKeySize and hmacKeySize are byte counts from the matching Bytes getters,
         * copied once at construction.
         */
        final int ivSize;
        final int aesKeySize;
        final int hmacKeySize;

        public AesCtrHmacParameters(AesCtrHmacAeadParameters parameters) {
            this.parameters = parameters;
            this.variant = parameters.getVariant();
            this.ivSize = parameters.getIvSizeBytes();
            this.aesKeySize = parameters.getAesKeySizeBytes();
            this.hmacKeySize = parameters.getHmacKeySizeBytes();
        }
    }

    /** Tink's output prefix types. */
    public enum PrefixType {
        /**
         * toPrefixType yields only TINK, CRUNCHY and RAW, and parseKey accepts only TINK and RAW;
         * any other constant reaches parseKey's error path.
         */
        UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
    }

    /** The private helpers of Tink's AesCtrHmacAeadProtoSerialization. */
    static final class AesCtrHmacProtoConverter {
        /**
         * NO_PREFIX is the only variant whose name changes, becoming RAW. A variant outside these
         * three throws GeneralSecurityException naming it.
         */
        static PrefixType toPrefixType(AesCtrHmacAeadParameters.Variant variant) throws GeneralSecurityException {
            if (variant == AesCtrHmacAeadParameters.Variant.TINK) {
                return PrefixType.TINK;
            }
            if (variant == AesCtrHmacAeadParameters.Variant.CRUNCHY) {
                return PrefixType.CRUNCHY;
            }
            if (variant == AesCtrHmacAeadParameters.Variant.NO_PREFIX) {
                return PrefixType.RAW;
            }
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }

        /**
         * Maps the hash type by name, relying on the parameters' hash type printing the name of a
         * proto HashType constant; a name with no constant makes valueOf throw
         * IllegalArgumentException. The tag size is copied as given.
         */
        static HmacParams toHmacParams(AesCtrHmacParameters parameters) {
            return new HmacParams(com.google.crypto.tink.proto.HmacParams.newBuilder()
                    .setHash(com.google.crypto.tink.proto.HashType.valueOf(parameters.parameters.getHashType().toString()))
                    .setTagSize(parameters.parameters.getTagSizeBytes())
                    .build());
        }
    }

    /**
     * A protobuf-lite builder: the message under construction, copy-on-write before
     * each static setter. Each message form below keeps the real Tink proto builder.
     */
    static final class ProtoBuilder {
        /**
         * The wrapper object itself, which build returns; it is never replaced.
         */
        final Object instance;

        ProtoBuilder(Object instance) {
            this.instance = instance;
        }

        /**
         * A no-op, since the wrapped builders are mutable and the setters need no copy first.
         */
        void copyOnWrite() {
        }

        /**
         * Returns the same wrapper, not an immutable message, so building twice gives one object
         * that later setters still change.
         */
        Object build() {
            return instance;
        }
    }

    static final class AesCtrParams {
        /**
         * Each wrapper owns a fresh Tink builder, and the static setters below write into it.
         */
        final com.google.crypto.tink.proto.AesCtrParams.Builder builder = com.google.crypto.tink.proto.AesCtrParams.newBuilder();

        static ProtoBuilder newBuilder() {
            return new ProtoBuilder(new AesCtrParams());
        }

        static void setIvSize(AesCtrParams message, int ivSize) {
            message.builder.setIvSize(ivSize);
        }
    }

    static final class AesCtrKeyFormat {
        final com.google.crypto.tink.proto.AesCtrKeyFormat.Builder builder = com.google.crypto.tink.proto.AesCtrKeyFormat.newBuilder();

        static ProtoBuilder newBuilder() {
            return new ProtoBuilder(new AesCtrKeyFormat());
        }

        static void setParams(AesCtrKeyFormat message, AesCtrParams params) {
            // Builds the params message now and stores that copy; later changes to params.builder
            // do not reach this format.
            message.builder.setParams(params.builder.build());
        }

        static void setKeySize(AesCtrKeyFormat message, int keySize) {
            message.builder.setKeySize(keySize);
        }
    }

    static final class HmacParams {
        /**
         * An already built message, fixed once toHmacParams returns it.
         */
        final com.google.crypto.tink.proto.HmacParams params;

        HmacParams(com.google.crypto.tink.proto.HmacParams params) {
            this.params = params;
        }
    }

    static final class HmacKeyFormat {
        final com.google.crypto.tink.proto.HmacKeyFormat.Builder builder = com.google.crypto.tink.proto.HmacKeyFormat.newBuilder();

        static ProtoBuilder newBuilder() {
            return new ProtoBuilder(new HmacKeyFormat());
        }

        static void setParams(HmacKeyFormat message, HmacParams params) {
            message.builder.setParams(params.params);
        }

        static void setKeySize(HmacKeyFormat message, int keySize) {
            message.builder.setKeySize(keySize);
        }
    }

    static final class AesCtrHmacKeyFormat {
        final com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat.Builder builder = com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat.newBuilder();

        static ProtoBuilder newBuilder() {
            return new ProtoBuilder(new AesCtrHmacKeyFormat());
        }

        static void setAesCtrKeyFormat(AesCtrHmacKeyFormat message, AesCtrKeyFormat format) {
            // Copies the AES-CTR format as it is built at this call.
            message.builder.setAesCtrKeyFormat(format.builder.build());
        }

        static void setHmacKeyFormat(AesCtrHmacKeyFormat message, HmacKeyFormat format) {
            // Likewise copies the HMAC format as it is built at this call.
            message.builder.setHmacKeyFormat(format.builder.build());
        }

        /**
         * Builds and serializes the current state; fields set after a call do not appear in bytes
         * already returned.
         */
        byte[] toByteArray() {
            return builder.build().toByteArray();
        }
    }

    /** Tink's ProtoParametersSerialization: type URL, prefix type and the serialized format. */
    public static final class SerializedParameters {
        public final String typeUrl;
        public final PrefixType outputPrefixType;
        public final byte[] value;

        /**
         * Private, so instances come only through create.
         */
        private SerializedParameters(String typeUrl, PrefixType outputPrefixType, byte[] value) {
            this.typeUrl = typeUrl;
            this.outputPrefixType = outputPrefixType;
            // The array is stored as given, so a caller that changes it afterwards also changes
            // this serialization.
            this.value = value;
        }

        static SerializedParameters create(String typeUrl, PrefixType outputPrefixType, byte[] value) {
            return new SerializedParameters(typeUrl, outputPrefixType, value);
        }
    }

    /** Tink's ProtoKeySerialization: type URL, serialized key, prefix type and id requirement. */
    public static final class SerializedKey {
        /**
         * The fields are typed Object although the constructor takes specific types, and parseKey
         * casts each one back; being final, they hold only what that typed constructor set.
         */
        public final Object typeUrl;
        public final Object value;
        public final Object outputPrefixType;
        public final Object idRequirement;

        public SerializedKey(String typeUrl, KeyBytes value, PrefixType outputPrefixType, Integer idRequirement) {
            this.typeUrl = typeUrl;
            this.value = value;
            this.outputPrefixType = outputPrefixType;
            this.idRequirement = idRequirement;
        }
    }

    /** A serialized key's bytes. */
    public static final class KeyBytes {
        final ByteString bytes;

        public KeyBytes(ByteString bytes) {
            this.bytes = bytes;
        }
    }

    /** protobuf's empty extension registry (Tink's shaded protobuf). */
    static final class ProtoExtensions {
        /**
         * No extensions are registered, so parsing recognizes no extension fields.
         */
        static final ExtensionRegistryLite EMPTY = ExtensionRegistryLite.getEmptyRegistry();
    }

    /** A message that did not parse. */
    static final class ProtoParseException extends Exception {
        /**
         * Carries the protobuf failure as its cause; parseKey turns it into
         * GeneralSecurityException.
         */
        ProtoParseException(Throwable cause) {
            super(cause);
        }
    }

    /** Tink's KmsAeadKey proto, parsed by the real class. */
    static final class KmsAeadKeyProto {
        final com.google.crypto.tink.proto.KmsAeadKey key;

        private KmsAeadKeyProto(com.google.crypto.tink.proto.KmsAeadKey key) {
            this.key = key;
        }

        /**
         * Parsing failures arrive as InvalidProtocolBufferException and leave as
         * ProtoParseException.
         */
        static KmsAeadKeyProto parseFrom(KeyBytes bytes, ExtensionRegistryLite registry) throws ProtoParseException {
            try {
                return new KmsAeadKeyProto(com.google.crypto.tink.proto.KmsAeadKey.parseFrom(bytes.bytes, registry));
            } catch (InvalidProtocolBufferException e) {
                throw new ProtoParseException(e);
            }
        }

        int getVersion() {
            return key.getVersion();
        }

        com.google.crypto.tink.proto.KmsAeadKeyFormat getParams() {
            return key.getParams();
        }

        @Override
        public String toString() {
            return key.toString();
        }
    }

    /** LegacyKmsAeadParameters' variants. */
    enum KmsVariant {
        /**
         * Each constant carries the Tink variant of the same name.
         */
        TINK(LegacyKmsAeadParameters.Variant.TINK), NO_PREFIX(LegacyKmsAeadParameters.Variant.NO_PREFIX);

        final LegacyKmsAeadParameters.Variant variant;

        KmsVariant(LegacyKmsAeadParameters.Variant variant) {
            this.variant = variant;
        }
    }

    static final class KmsKeyParameters {
        final LegacyKmsAeadParameters parameters;

        KmsKeyParameters(String keyUri, KmsVariant variant) {
            // Builds Tink's parameters immediately from the key URI and the variant.
            this.parameters = LegacyKmsAeadParameters.create(keyUri, variant.variant);
        }
    }

    /** Tink's LegacyKmsAeadKey. */
    public static final class KmsKey extends CryptoKey {
        public final LegacyKmsAeadKey key;

        private KmsKey(LegacyKmsAeadKey key) {
            this.key = key;
        }

        /**
         * LegacyKmsAeadKey.create may throw GeneralSecurityException, which passes through to
         * parseKey's caller.
         */
        static KmsKey create(KmsKeyParameters parameters, Integer idRequirement) throws GeneralSecurityException {
            return new KmsKey(LegacyKmsAeadKey.create(parameters.parameters, idRequirement));
        }
    }

    /** A rejected argument. */
    static final class Checks {
        /**
         * Never returns normally.
         */
        static void fail(String message) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The event types ML Kit's telemetry registers encoders for (obfuscated in ML Kit); only their
     * identity is used here.
     */
    static final class ModelEvent {}
    /**
     * Each of these types is registered once in configure with the encoder class of the matching
     * name. A new type needs both an encoder class and a registerEncoder line before it can be
     * encoded.
     */
    static final class ModelOptions {}
    static final class ModelInfo {}
    static final class ModelStats {}
    static final class ModelResult {}
    static final class ModelDetails {}
    static final class ModelConfig {}
    static final class ModelRecord {}
    static final class ModelSummary {}
    static final class ModelMetrics {}
    static final class DownloadEvent {}
    static final class DownloadOptions {}
    static final class DownloadInfo {}
    static final class DownloadStats {}
    static final class DownloadResult {}
    static final class DownloadDetails {}
    static final class DownloadConfig {}
    static final class DownloadRecord {}
    static final class DownloadSummary {}
    static final class DownloadMetrics {}
    static final class InferenceEvent {}
    static final class InferenceOptions {}
    static final class InferenceInfo {}
    static final class InferenceStats {}
    static final class InferenceResult {}
    static final class InferenceDetails {}
    static final class InferenceConfig {}
    static final class InferenceRecord {}
    static final class InferenceSummary {}
    static final class InferenceMetrics {}
    static final class FrameEvent {}
    static final class FrameOptions {}
    static final class FrameInfo {}
    static final class FrameStats {}
    static final class FrameResult {}
    static final class FrameDetails {}
    static final class FrameConfig {}
    static final class FrameRecord {}
    static final class FrameSummary {}
    static final class FrameMetrics {}
    static final class BarcodeEvent {}
    static final class BarcodeOptions {}
    static final class BarcodeInfo {}
    static final class BarcodeStats {}
    static final class BarcodeResult {}
    static final class BarcodeDetails {}
    static final class BarcodeConfig {}
    static final class BarcodeRecord {}
    static final class BarcodeSummary {}
    static final class BarcodeMetrics {}
    static final class FaceEvent {}
    static final class FaceOptions {}
    static final class FaceInfo {}
    static final class FaceStats {}
    static final class FaceResult {}
    static final class FaceDetails {}
    static final class FaceConfig {}
    static final class FaceRecord {}
    static final class FaceSummary {}
    static final class FaceMetrics {}
    static final class TextEvent {}
    static final class TextOptions {}
    static final class TextInfo {}
    static final class TextStats {}
    static final class TextResult {}
    static final class TextDetails {}
    static final class TextConfig {}
    static final class TextRecord {}
    static final class TextSummary {}
    static final class TextMetrics {}
    static final class LabelEvent {}
    static final class LabelOptions {}
    static final class LabelInfo {}
    static final class LabelStats {}
    static final class LabelResult {}
    static final class LabelDetails {}
    static final class LabelConfig {}
    static final class LabelRecord {}
    static final class LabelSummary {}
    static final class LabelMetrics {}
    static final class PoseEvent {}
    static final class PoseOptions {}
    static final class PoseInfo {}
    static final class PoseStats {}
    static final class PoseResult {}
    static final class PoseDetails {}
    static final class PoseConfig {}
    static final class PoseRecord {}
    static final class PoseSummary {}
    static final class PoseMetrics {}
    static final class SegmentEvent {}
    static final class SegmentOptions {}
    static final class SegmentInfo {}
    static final class SegmentStats {}
    static final class SegmentResult {}
    static final class SegmentDetails {}
    static final class SegmentConfig {}
    static final class SegmentRecord {}
    static final class SegmentSummary {}
    static final class SegmentMetrics {}
    static final class TranslateEvent {}
    static final class TranslateOptions {}
    static final class TranslateInfo {}
    static final class TranslateStats {}
    static final class TranslateResult {}
    static final class TranslateDetails {}
    static final class TranslateConfig {}
    static final class TranslateRecord {}
    static final class TranslateSummary {}
    static final class TranslateMetrics {}
    static final class LanguageEvent {}
    static final class LanguageOptions {}
    static final class LanguageInfo {}
    static final class LanguageStats {}
    static final class LanguageResult {}
    static final class LanguageDetails {}
    static final class LanguageConfig {}
    static final class LanguageRecord {}
    static final class LanguageSummary {}
    static final class LanguageMetrics {}
    static final class EntityEvent {}
    static final class EntityOptions {}
    static final class EntityInfo {}
    static final class EntityStats {}
    static final class EntityResult {}
    static final class EntityDetails {}
    static final class EntityConfig {}
    static final class EntityRecord {}
    static final class EntitySummary {}
    static final class EntityMetrics {}
    static final class InkEvent {}
    static final class InkOptions {}
    static final class InkInfo {}
    static final class InkStats {}
    static final class InkResult {}
    static final class InkDetails {}
    static final class InkConfig {}
    static final class InkRecord {}
    static final class InkSummary {}
    static final class InkMetrics {}
    static final class ObjectEvent {}
    static final class ObjectOptions {}
    static final class ObjectInfo {}
    static final class ObjectStats {}
    static final class ObjectResult {}
    static final class ObjectDetails {}
    static final class ObjectConfig {}
    static final class ObjectRecord {}
    static final class ObjectSummary {}
    static final class ObjectMetrics {}
    static final class ImageEvent {}
    static final class ImageOptions {}
    static final class ImageInfo {}
    static final class ImageStats {}
    static final class ImageResult {}
    static final class ImageDetails {}
    static final class ImageConfig {}
    static final class ImageRecord {}
    static final class ImageSummary {}
    static final class ImageMetrics {}
    static final class DocumentEvent {}
    static final class DocumentOptions {}
    static final class DocumentInfo {}
    static final class DocumentStats {}
    static final class DocumentResult {}
    static final class DocumentDetails {}
    static final class DocumentConfig {}
    static final class DocumentRecord {}
    static final class DocumentSummary {}
    static final class DocumentMetrics {}
    static final class SubjectEvent {}
    static final class SubjectOptions {}
    static final class SubjectInfo {}
    static final class SubjectStats {}
    static final class SubjectResult {}
    static final class SubjectDetails {}
    static final class SubjectConfig {}
    static final class SubjectRecord {}
    static final class SubjectSummary {}
    static final class SubjectMetrics {}
    static final class SessionEvent {}
    static final class SessionOptions {}
    static final class SessionInfo {}
    static final class SessionStats {}
    static final class SessionResult {}
    static final class SessionDetails {}
    static final class SessionConfig {}
    static final class SessionRecord {}
    static final class SessionSummary {}
    static final class SessionMetrics {}
    static final class DeviceEvent {}
    static final class DeviceOptions {}
    static final class DeviceInfo {}
    static final class DeviceStats {}
    static final class DeviceResult {}
    static final class DeviceDetails {}
    static final class DeviceConfig {}
    static final class DeviceRecord {}
    static final class DeviceSummary {}
    static final class DeviceMetrics {}

    /** Shared body of the telemetry encoders below: the event forms carry no fields to write. */
    static class TelemetryEncoder implements ObjectEncoder<Object> {
        /**
         * Leaves the context untouched, so every type using this encoder is written with no
         * fields. The event is never read.
         */
        @Override
        public void encode(Object event, ObjectEncoderContext context) {
        }
    }

    /**
     * Each encoder class holds one shared INSTANCE, the object that configure registers. The
     * classes differ only in name and inherit TelemetryEncoder's behaviour unchanged.
     */
    static final class ModelEventEncoder extends TelemetryEncoder { static final ModelEventEncoder INSTANCE = new ModelEventEncoder(); }
    static final class ModelOptionsEncoder extends TelemetryEncoder { static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder(); }
    static final class ModelInfoEncoder extends TelemetryEncoder { static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder(); }
    static final class ModelStatsEncoder extends TelemetryEncoder { static final ModelStatsEncoder INSTANCE = new ModelStatsEncoder(); }
    static final class ModelResultEncoder extends TelemetryEncoder { static final ModelResultEncoder INSTANCE = new ModelResultEncoder(); }
    static final class ModelDetailsEncoder extends TelemetryEncoder { static final ModelDetailsEncoder INSTANCE = new ModelDetailsEncoder(); }
    static final class ModelConfigEncoder extends TelemetryEncoder { static final ModelConfigEncoder INSTANCE = new ModelConfigEncoder(); }
    static final class ModelRecordEncoder extends TelemetryEncoder { static final ModelRecordEncoder INSTANCE = new ModelRecordEncoder(); }
    static final class ModelSummaryEncoder extends TelemetryEncoder { static final ModelSummaryEncoder INSTANCE = new ModelSummaryEncoder(); }
    static final class ModelMetricsEncoder extends TelemetryEncoder { static final ModelMetricsEncoder INSTANCE = new ModelMetricsEncoder(); }
    static final class DownloadEventEncoder extends TelemetryEncoder { static final DownloadEventEncoder INSTANCE = new DownloadEventEncoder(); }
    static final class DownloadOptionsEncoder extends TelemetryEncoder { static final DownloadOptionsEncoder INSTANCE = new DownloadOptionsEncoder(); }
    static final class DownloadInfoEncoder extends TelemetryEncoder { static final DownloadInfoEncoder INSTANCE = new DownloadInfoEncoder(); }
    static final class DownloadStatsEncoder extends TelemetryEncoder { static final DownloadStatsEncoder INSTANCE = new DownloadStatsEncoder(); }
    static final class DownloadResultEncoder extends TelemetryEncoder { static final DownloadResultEncoder INSTANCE = new DownloadResultEncoder(); }
    static final class DownloadDetailsEncoder extends TelemetryEncoder { static final DownloadDetailsEncoder INSTANCE = new DownloadDetailsEncoder(); }
    static final class DownloadConfigEncoder extends TelemetryEncoder { static final DownloadConfigEncoder INSTANCE = new DownloadConfigEncoder(); }
    static final class DownloadRecordEncoder extends TelemetryEncoder { static final DownloadRecordEncoder INSTANCE = new DownloadRecordEncoder(); }
    static final class DownloadSummaryEncoder extends TelemetryEncoder { static final DownloadSummaryEncoder INSTANCE = new DownloadSummaryEncoder(); }
    static final class DownloadMetricsEncoder extends TelemetryEncoder { static final DownloadMetricsEncoder INSTANCE = new DownloadMetricsEncoder(); }
    static final class InferenceEventEncoder extends TelemetryEncoder { static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder(); }
    static final class InferenceOptionsEncoder extends TelemetryEncoder { static final InferenceOptionsEncoder INSTANCE = new InferenceOptionsEncoder(); }
    static final class InferenceInfoEncoder extends TelemetryEncoder { static final InferenceInfoEncoder INSTANCE = new InferenceInfoEncoder(); }
    static final class InferenceResultEncoder extends TelemetryEncoder { static final InferenceResultEncoder INSTANCE = new InferenceResultEncoder(); }
    static final class InferenceDetailsEncoder extends TelemetryEncoder { static final InferenceDetailsEncoder INSTANCE = new InferenceDetailsEncoder(); }
    static final class InferenceConfigEncoder extends TelemetryEncoder { static final InferenceConfigEncoder INSTANCE = new InferenceConfigEncoder(); }
    static final class InferenceRecordEncoder extends TelemetryEncoder { static final InferenceRecordEncoder INSTANCE = new InferenceRecordEncoder(); }
    static final class InferenceSummaryEncoder extends TelemetryEncoder { static final InferenceSummaryEncoder INSTANCE = new InferenceSummaryEncoder(); }
    static final class InferenceMetricsEncoder extends TelemetryEncoder { static final InferenceMetricsEncoder INSTANCE = new InferenceMetricsEncoder(); }
    static final class FrameEventEncoder extends TelemetryEncoder { static final FrameEventEncoder INSTANCE = new FrameEventEncoder(); }
    static final class FrameOptionsEncoder extends TelemetryEncoder { static final FrameOptionsEncoder INSTANCE = new FrameOptionsEncoder(); }
    static final class FrameInfoEncoder extends TelemetryEncoder { static final FrameInfoEncoder INSTANCE = new FrameInfoEncoder(); }
    static final class FrameStatsEncoder extends TelemetryEncoder { static final FrameStatsEncoder INSTANCE = new FrameStatsEncoder(); }
    static final class FrameResultEncoder extends TelemetryEncoder { static final FrameResultEncoder INSTANCE = new FrameResultEncoder(); }
    static final class FrameDetailsEncoder extends TelemetryEncoder { static final FrameDetailsEncoder INSTANCE = new FrameDetailsEncoder(); }
    static final class FrameConfigEncoder extends TelemetryEncoder { static final FrameConfigEncoder INSTANCE = new FrameConfigEncoder(); }
    static final class FrameRecordEncoder extends TelemetryEncoder { static final FrameRecordEncoder INSTANCE = new FrameRecordEncoder(); }
    static final class FrameSummaryEncoder extends TelemetryEncoder { static final FrameSummaryEncoder INSTANCE = new FrameSummaryEncoder(); }
    static final class FrameMetricsEncoder extends TelemetryEncoder { static final FrameMetricsEncoder INSTANCE = new FrameMetricsEncoder(); }
    static final class BarcodeEventEncoder extends TelemetryEncoder { static final BarcodeEventEncoder INSTANCE = new BarcodeEventEncoder(); }
    static final class BarcodeOptionsEncoder extends TelemetryEncoder { static final BarcodeOptionsEncoder INSTANCE = new BarcodeOptionsEncoder(); }
    static final class BarcodeInfoEncoder extends TelemetryEncoder { static final BarcodeInfoEncoder INSTANCE = new BarcodeInfoEncoder(); }
    static final class BarcodeStatsEncoder extends TelemetryEncoder { static final BarcodeStatsEncoder INSTANCE = new BarcodeStatsEncoder(); }
    static final class BarcodeResultEncoder extends TelemetryEncoder { static final BarcodeResultEncoder INSTANCE = new BarcodeResultEncoder(); }
    static final class BarcodeDetailsEncoder extends TelemetryEncoder { static final BarcodeDetailsEncoder INSTANCE = new BarcodeDetailsEncoder(); }
    static final class BarcodeConfigEncoder extends TelemetryEncoder { static final BarcodeConfigEncoder INSTANCE = new BarcodeConfigEncoder(); }
    static final class BarcodeRecordEncoder extends TelemetryEncoder { static final BarcodeRecordEncoder INSTANCE = new BarcodeRecordEncoder(); }
    static final class BarcodeSummaryEncoder extends TelemetryEncoder { static final BarcodeSummaryEncoder INSTANCE = new BarcodeSummaryEncoder(); }
    static final class BarcodeMetricsEncoder extends TelemetryEncoder { static final BarcodeMetricsEncoder INSTANCE = new BarcodeMetricsEncoder(); }
    static final class FaceEventEncoder extends TelemetryEncoder { static final FaceEventEncoder INSTANCE = new FaceEventEncoder(); }
    static final class FaceOptionsEncoder extends TelemetryEncoder { static final FaceOptionsEncoder INSTANCE = new FaceOptionsEncoder(); }
    static final class FaceInfoEncoder extends TelemetryEncoder { static final FaceInfoEncoder INSTANCE = new FaceInfoEncoder(); }
    static final class FaceStatsEncoder extends TelemetryEncoder { static final FaceStatsEncoder INSTANCE = new FaceStatsEncoder(); }
    static final class FaceResultEncoder extends TelemetryEncoder { static final FaceResultEncoder INSTANCE = new FaceResultEncoder(); }
    static final class FaceDetailsEncoder extends TelemetryEncoder { static final FaceDetailsEncoder INSTANCE = new FaceDetailsEncoder(); }
    static final class FaceConfigEncoder extends TelemetryEncoder { static final FaceConfigEncoder INSTANCE = new FaceConfigEncoder(); }
    static final class FaceRecordEncoder extends TelemetryEncoder { static final FaceRecordEncoder INSTANCE = new FaceRecordEncoder(); }
    static final class FaceSummaryEncoder extends TelemetryEncoder { static final FaceSummaryEncoder INSTANCE = new FaceSummaryEncoder(); }
    static final class FaceMetricsEncoder extends TelemetryEncoder { static final FaceMetricsEncoder INSTANCE = new FaceMetricsEncoder(); }
    static final class TextEventEncoder extends TelemetryEncoder { static final TextEventEncoder INSTANCE = new TextEventEncoder(); }
    static final class TextOptionsEncoder extends TelemetryEncoder { static final TextOptionsEncoder INSTANCE = new TextOptionsEncoder(); }
    static final class TextInfoEncoder extends TelemetryEncoder { static final TextInfoEncoder INSTANCE = new TextInfoEncoder(); }
    static final class TextStatsEncoder extends TelemetryEncoder { static final TextStatsEncoder INSTANCE = new TextStatsEncoder(); }
    static final class TextResultEncoder extends TelemetryEncoder { static final TextResultEncoder INSTANCE = new TextResultEncoder(); }
    static final class TextDetailsEncoder extends TelemetryEncoder { static final TextDetailsEncoder INSTANCE = new TextDetailsEncoder(); }
    static final class TextConfigEncoder extends TelemetryEncoder { static final TextConfigEncoder INSTANCE = new TextConfigEncoder(); }
    static final class TextRecordEncoder extends TelemetryEncoder { static final TextRecordEncoder INSTANCE = new TextRecordEncoder(); }
    static final class TextSummaryEncoder extends TelemetryEncoder { static final TextSummaryEncoder INSTANCE = new TextSummaryEncoder(); }
    static final class TextMetricsEncoder extends TelemetryEncoder { static final TextMetricsEncoder INSTANCE = new TextMetricsEncoder(); }
    static final class LabelEventEncoder extends TelemetryEncoder { static final LabelEventEncoder INSTANCE = new LabelEventEncoder(); }
    static final class LabelOptionsEncoder extends TelemetryEncoder { static final LabelOptionsEncoder INSTANCE = new LabelOptionsEncoder(); }
    static final class LabelInfoEncoder extends TelemetryEncoder { static final LabelInfoEncoder INSTANCE = new LabelInfoEncoder(); }
    static final class LabelStatsEncoder extends TelemetryEncoder { static final LabelStatsEncoder INSTANCE = new LabelStatsEncoder(); }
    static final class LabelResultEncoder extends TelemetryEncoder { static final LabelResultEncoder INSTANCE = new LabelResultEncoder(); }
    static final class LabelDetailsEncoder extends TelemetryEncoder { static final LabelDetailsEncoder INSTANCE = new LabelDetailsEncoder(); }
    static final class LabelConfigEncoder extends TelemetryEncoder { static final LabelConfigEncoder INSTANCE = new LabelConfigEncoder(); }
    static final class LabelRecordEncoder extends TelemetryEncoder { static final LabelRecordEncoder INSTANCE = new LabelRecordEncoder(); }
    static final class LabelSummaryEncoder extends TelemetryEncoder { static final LabelSummaryEncoder INSTANCE = new LabelSummaryEncoder(); }
    static final class LabelMetricsEncoder extends TelemetryEncoder { static final LabelMetricsEncoder INSTANCE = new LabelMetricsEncoder(); }
    static final class PoseEventEncoder extends TelemetryEncoder { static final PoseEventEncoder INSTANCE = new PoseEventEncoder(); }
    static final class PoseOptionsEncoder extends TelemetryEncoder { static final PoseOptionsEncoder INSTANCE = new PoseOptionsEncoder(); }
    static final class PoseInfoEncoder extends TelemetryEncoder { static final PoseInfoEncoder INSTANCE = new PoseInfoEncoder(); }
    static final class PoseStatsEncoder extends TelemetryEncoder { static final PoseStatsEncoder INSTANCE = new PoseStatsEncoder(); }
    static final class PoseResultEncoder extends TelemetryEncoder { static final PoseResultEncoder INSTANCE = new PoseResultEncoder(); }
    static final class PoseDetailsEncoder extends TelemetryEncoder { static final PoseDetailsEncoder INSTANCE = new PoseDetailsEncoder(); }
    static final class PoseConfigEncoder extends TelemetryEncoder { static final PoseConfigEncoder INSTANCE = new PoseConfigEncoder(); }
    static final class PoseRecordEncoder extends TelemetryEncoder { static final PoseRecordEncoder INSTANCE = new PoseRecordEncoder(); }
    static final class PoseSummaryEncoder extends TelemetryEncoder { static final PoseSummaryEncoder INSTANCE = new PoseSummaryEncoder(); }
    static final class PoseMetricsEncoder extends TelemetryEncoder { static final PoseMetricsEncoder INSTANCE = new PoseMetricsEncoder(); }
    static final class SegmentEventEncoder extends TelemetryEncoder { static final SegmentEventEncoder INSTANCE = new SegmentEventEncoder(); }
    static final class SegmentOptionsEncoder extends TelemetryEncoder { static final SegmentOptionsEncoder INSTANCE = new SegmentOptionsEncoder(); }
    static final class SegmentInfoEncoder extends TelemetryEncoder { static final SegmentInfoEncoder INSTANCE = new SegmentInfoEncoder(); }
    static final class SegmentStatsEncoder extends TelemetryEncoder { static final SegmentStatsEncoder INSTANCE = new SegmentStatsEncoder(); }
    static final class SegmentResultEncoder extends TelemetryEncoder { static final SegmentResultEncoder INSTANCE = new SegmentResultEncoder(); }
    static final class SegmentDetailsEncoder extends TelemetryEncoder { static final SegmentDetailsEncoder INSTANCE = new SegmentDetailsEncoder(); }
    static final class SegmentConfigEncoder extends TelemetryEncoder { static final SegmentConfigEncoder INSTANCE = new SegmentConfigEncoder(); }
    static final class SegmentRecordEncoder extends TelemetryEncoder { static final SegmentRecordEncoder INSTANCE = new SegmentRecordEncoder(); }
    static final class SegmentSummaryEncoder extends TelemetryEncoder { static final SegmentSummaryEncoder INSTANCE = new SegmentSummaryEncoder(); }
    static final class SegmentMetricsEncoder extends TelemetryEncoder { static final SegmentMetricsEncoder INSTANCE = new SegmentMetricsEncoder(); }
    static final class TranslateEventEncoder extends TelemetryEncoder { static final TranslateEventEncoder INSTANCE = new TranslateEventEncoder(); }
    static final class TranslateOptionsEncoder extends TelemetryEncoder { static final TranslateOptionsEncoder INSTANCE = new TranslateOptionsEncoder(); }
    static final class TranslateInfoEncoder extends TelemetryEncoder { static final TranslateInfoEncoder INSTANCE = new TranslateInfoEncoder(); }
    static final class TranslateStatsEncoder extends TelemetryEncoder { static final TranslateStatsEncoder INSTANCE = new TranslateStatsEncoder(); }
    static final class TranslateResultEncoder extends TelemetryEncoder { static final TranslateResultEncoder INSTANCE = new TranslateResultEncoder(); }
    static final class TranslateDetailsEncoder extends TelemetryEncoder { static final TranslateDetailsEncoder INSTANCE = new TranslateDetailsEncoder(); }
    static final class TranslateConfigEncoder extends TelemetryEncoder { static final TranslateConfigEncoder INSTANCE = new TranslateConfigEncoder(); }
    static final class TranslateRecordEncoder extends TelemetryEncoder { static final TranslateRecordEncoder INSTANCE = new TranslateRecordEncoder(); }
    static final class TranslateSummaryEncoder extends TelemetryEncoder { static final TranslateSummaryEncoder INSTANCE = new TranslateSummaryEncoder(); }
    static final class TranslateMetricsEncoder extends TelemetryEncoder { static final TranslateMetricsEncoder INSTANCE = new TranslateMetricsEncoder(); }
    static final class LanguageEventEncoder extends TelemetryEncoder { static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder(); }
    static final class LanguageOptionsEncoder extends TelemetryEncoder { static final LanguageOptionsEncoder INSTANCE = new LanguageOptionsEncoder(); }
    static final class LanguageInfoEncoder extends TelemetryEncoder { static final LanguageInfoEncoder INSTANCE = new LanguageInfoEncoder(); }
    static final class LanguageStatsEncoder extends TelemetryEncoder { static final LanguageStatsEncoder INSTANCE = new LanguageStatsEncoder(); }
    static final class LanguageResultEncoder extends TelemetryEncoder { static final LanguageResultEncoder INSTANCE = new LanguageResultEncoder(); }
    static final class LanguageDetailsEncoder extends TelemetryEncoder { static final LanguageDetailsEncoder INSTANCE = new LanguageDetailsEncoder(); }
    static final class LanguageConfigEncoder extends TelemetryEncoder { static final LanguageConfigEncoder INSTANCE = new LanguageConfigEncoder(); }
    static final class LanguageRecordEncoder extends TelemetryEncoder { static final LanguageRecordEncoder INSTANCE = new LanguageRecordEncoder(); }
    static final class LanguageSummaryEncoder extends TelemetryEncoder { static final LanguageSummaryEncoder INSTANCE = new LanguageSummaryEncoder(); }
    static final class LanguageMetricsEncoder extends TelemetryEncoder { static final LanguageMetricsEncoder INSTANCE = new LanguageMetricsEncoder(); }
    static final class EntityEventEncoder extends TelemetryEncoder { static final EntityEventEncoder INSTANCE = new EntityEventEncoder(); }
    static final class EntityOptionsEncoder extends TelemetryEncoder { static final EntityOptionsEncoder INSTANCE = new EntityOptionsEncoder(); }
    static final class EntityInfoEncoder extends TelemetryEncoder { static final EntityInfoEncoder INSTANCE = new EntityInfoEncoder(); }
    static final class EntityStatsEncoder extends TelemetryEncoder { static final EntityStatsEncoder INSTANCE = new EntityStatsEncoder(); }
    static final class EntityResultEncoder extends TelemetryEncoder { static final EntityResultEncoder INSTANCE = new EntityResultEncoder(); }
    static final class EntityDetailsEncoder extends TelemetryEncoder { static final EntityDetailsEncoder INSTANCE = new EntityDetailsEncoder(); }
    static final class EntityConfigEncoder extends TelemetryEncoder { static final EntityConfigEncoder INSTANCE = new EntityConfigEncoder(); }
    static final class EntityRecordEncoder extends TelemetryEncoder { static final EntityRecordEncoder INSTANCE = new EntityRecordEncoder(); }
    static final class EntitySummaryEncoder extends TelemetryEncoder { static final EntitySummaryEncoder INSTANCE = new EntitySummaryEncoder(); }
    static final class EntityMetricsEncoder extends TelemetryEncoder { static final EntityMetricsEncoder INSTANCE = new EntityMetricsEncoder(); }
    static final class InkEventEncoder extends TelemetryEncoder { static final InkEventEncoder INSTANCE = new InkEventEncoder(); }
    static final class InkOptionsEncoder extends TelemetryEncoder { static final InkOptionsEncoder INSTANCE = new InkOptionsEncoder(); }
    static final class InkInfoEncoder extends TelemetryEncoder { static final InkInfoEncoder INSTANCE = new InkInfoEncoder(); }
    static final class InkStatsEncoder extends TelemetryEncoder { static final InkStatsEncoder INSTANCE = new InkStatsEncoder(); }
    static final class InkResultEncoder extends TelemetryEncoder { static final InkResultEncoder INSTANCE = new InkResultEncoder(); }
    static final class InkDetailsEncoder extends TelemetryEncoder { static final InkDetailsEncoder INSTANCE = new InkDetailsEncoder(); }
    static final class InkConfigEncoder extends TelemetryEncoder { static final InkConfigEncoder INSTANCE = new InkConfigEncoder(); }
    static final class InkRecordEncoder extends TelemetryEncoder { static final InkRecordEncoder INSTANCE = new InkRecordEncoder(); }
    static final class InkSummaryEncoder extends TelemetryEncoder { static final InkSummaryEncoder INSTANCE = new InkSummaryEncoder(); }
    static final class InkMetricsEncoder extends TelemetryEncoder { static final InkMetricsEncoder INSTANCE = new InkMetricsEncoder(); }
    static final class ObjectEventEncoder extends TelemetryEncoder { static final ObjectEventEncoder INSTANCE = new ObjectEventEncoder(); }
    static final class ObjectOptionsEncoder extends TelemetryEncoder { static final ObjectOptionsEncoder INSTANCE = new ObjectOptionsEncoder(); }
    static final class ObjectInfoEncoder extends TelemetryEncoder { static final ObjectInfoEncoder INSTANCE = new ObjectInfoEncoder(); }
    static final class ObjectStatsEncoder extends TelemetryEncoder { static final ObjectStatsEncoder INSTANCE = new ObjectStatsEncoder(); }
    static final class ObjectResultEncoder extends TelemetryEncoder { static final ObjectResultEncoder INSTANCE = new ObjectResultEncoder(); }
    static final class ObjectDetailsEncoder extends TelemetryEncoder { static final ObjectDetailsEncoder INSTANCE = new ObjectDetailsEncoder(); }
    static final class ObjectConfigEncoder extends TelemetryEncoder { static final ObjectConfigEncoder INSTANCE = new ObjectConfigEncoder(); }
    static final class ObjectRecordEncoder extends TelemetryEncoder { static final ObjectRecordEncoder INSTANCE = new ObjectRecordEncoder(); }
    static final class ObjectSummaryEncoder extends TelemetryEncoder { static final ObjectSummaryEncoder INSTANCE = new ObjectSummaryEncoder(); }
    static final class ObjectMetricsEncoder extends TelemetryEncoder { static final ObjectMetricsEncoder INSTANCE = new ObjectMetricsEncoder(); }
    static final class ImageEventEncoder extends TelemetryEncoder { static final ImageEventEncoder INSTANCE = new ImageEventEncoder(); }
    static final class ImageOptionsEncoder extends TelemetryEncoder { static final ImageOptionsEncoder INSTANCE = new ImageOptionsEncoder(); }
    static final class ImageInfoEncoder extends TelemetryEncoder { static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder(); }
    static final class ImageStatsEncoder extends TelemetryEncoder { static final ImageStatsEncoder INSTANCE = new ImageStatsEncoder(); }
    static final class ImageResultEncoder extends TelemetryEncoder { static final ImageResultEncoder INSTANCE = new ImageResultEncoder(); }
    static final class ImageDetailsEncoder extends TelemetryEncoder { static final ImageDetailsEncoder INSTANCE = new ImageDetailsEncoder(); }
    static final class ImageConfigEncoder extends TelemetryEncoder { static final ImageConfigEncoder INSTANCE = new ImageConfigEncoder(); }
    static final class ImageRecordEncoder extends TelemetryEncoder { static final ImageRecordEncoder INSTANCE = new ImageRecordEncoder(); }
    static final class ImageSummaryEncoder extends TelemetryEncoder { static final ImageSummaryEncoder INSTANCE = new ImageSummaryEncoder(); }
    static final class ImageMetricsEncoder extends TelemetryEncoder { static final ImageMetricsEncoder INSTANCE = new ImageMetricsEncoder(); }
    static final class DocumentEventEncoder extends TelemetryEncoder { static final DocumentEventEncoder INSTANCE = new DocumentEventEncoder(); }
    static final class DocumentOptionsEncoder extends TelemetryEncoder { static final DocumentOptionsEncoder INSTANCE = new DocumentOptionsEncoder(); }
    static final class DocumentInfoEncoder extends TelemetryEncoder { static final DocumentInfoEncoder INSTANCE = new DocumentInfoEncoder(); }
    static final class DocumentStatsEncoder extends TelemetryEncoder { static final DocumentStatsEncoder INSTANCE = new DocumentStatsEncoder(); }
    static final class DocumentResultEncoder extends TelemetryEncoder { static final DocumentResultEncoder INSTANCE = new DocumentResultEncoder(); }
    static final class DocumentDetailsEncoder extends TelemetryEncoder { static final DocumentDetailsEncoder INSTANCE = new DocumentDetailsEncoder(); }
    static final class DocumentConfigEncoder extends TelemetryEncoder { static final DocumentConfigEncoder INSTANCE = new DocumentConfigEncoder(); }
    static final class DocumentRecordEncoder extends TelemetryEncoder { static final DocumentRecordEncoder INSTANCE = new DocumentRecordEncoder(); }
    static final class DocumentSummaryEncoder extends TelemetryEncoder { static final DocumentSummaryEncoder INSTANCE = new DocumentSummaryEncoder(); }
    static final class DocumentMetricsEncoder extends TelemetryEncoder { static final DocumentMetricsEncoder INSTANCE = new DocumentMetricsEncoder(); }
    static final class SubjectEventEncoder extends TelemetryEncoder { static final SubjectEventEncoder INSTANCE = new SubjectEventEncoder(); }
    static final class SubjectOptionsEncoder extends TelemetryEncoder { static final SubjectOptionsEncoder INSTANCE = new SubjectOptionsEncoder(); }
    static final class SubjectInfoEncoder extends TelemetryEncoder { static final SubjectInfoEncoder INSTANCE = new SubjectInfoEncoder(); }
    static final class SubjectStatsEncoder extends TelemetryEncoder { static final SubjectStatsEncoder INSTANCE = new SubjectStatsEncoder(); }
    static final class SubjectResultEncoder extends TelemetryEncoder { static final SubjectResultEncoder INSTANCE = new SubjectResultEncoder(); }
    static final class SubjectDetailsEncoder extends TelemetryEncoder { static final SubjectDetailsEncoder INSTANCE = new SubjectDetailsEncoder(); }
    static final class SubjectConfigEncoder extends TelemetryEncoder { static final SubjectConfigEncoder INSTANCE = new SubjectConfigEncoder(); }
    static final class SubjectRecordEncoder extends TelemetryEncoder { static final SubjectRecordEncoder INSTANCE = new SubjectRecordEncoder(); }
    static final class SubjectSummaryEncoder extends TelemetryEncoder { static final SubjectSummaryEncoder INSTANCE = new SubjectSummaryEncoder(); }
    static final class SubjectMetricsEncoder extends TelemetryEncoder { static final SubjectMetricsEncoder INSTANCE = new SubjectMetricsEncoder(); }
    static final class SessionEventEncoder extends TelemetryEncoder { static final SessionEventEncoder INSTANCE = new SessionEventEncoder(); }
    static final class SessionOptionsEncoder extends TelemetryEncoder { static final SessionOptionsEncoder INSTANCE = new SessionOptionsEncoder(); }
    static final class SessionInfoEncoder extends TelemetryEncoder { static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder(); }
    static final class SessionStatsEncoder extends TelemetryEncoder { static final SessionStatsEncoder INSTANCE = new SessionStatsEncoder(); }
    static final class SessionResultEncoder extends TelemetryEncoder { static final SessionResultEncoder INSTANCE = new SessionResultEncoder(); }
    static final class SessionDetailsEncoder extends TelemetryEncoder { static final SessionDetailsEncoder INSTANCE = new SessionDetailsEncoder(); }
    static final class SessionConfigEncoder extends TelemetryEncoder { static final SessionConfigEncoder INSTANCE = new SessionConfigEncoder(); }
    static final class SessionRecordEncoder extends TelemetryEncoder { static final SessionRecordEncoder INSTANCE = new SessionRecordEncoder(); }
    static final class SessionSummaryEncoder extends TelemetryEncoder { static final SessionSummaryEncoder INSTANCE = new SessionSummaryEncoder(); }
    static final class SessionMetricsEncoder extends TelemetryEncoder { static final SessionMetricsEncoder INSTANCE = new SessionMetricsEncoder(); }
    static final class DeviceEventEncoder extends TelemetryEncoder { static final DeviceEventEncoder INSTANCE = new DeviceEventEncoder(); }
    static final class DeviceOptionsEncoder extends TelemetryEncoder { static final DeviceOptionsEncoder INSTANCE = new DeviceOptionsEncoder(); }
    static final class DeviceInfoEncoder extends TelemetryEncoder { static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder(); }
    static final class DeviceStatsEncoder extends TelemetryEncoder { static final DeviceStatsEncoder INSTANCE = new DeviceStatsEncoder(); }
    static final class DeviceResultEncoder extends TelemetryEncoder { static final DeviceResultEncoder INSTANCE = new DeviceResultEncoder(); }
    static final class DeviceDetailsEncoder extends TelemetryEncoder { static final DeviceDetailsEncoder INSTANCE = new DeviceDetailsEncoder(); }
    static final class DeviceConfigEncoder extends TelemetryEncoder { static final DeviceConfigEncoder INSTANCE = new DeviceConfigEncoder(); }
    static final class DeviceRecordEncoder extends TelemetryEncoder { static final DeviceRecordEncoder INSTANCE = new DeviceRecordEncoder(); }
    static final class DeviceSummaryEncoder extends TelemetryEncoder { static final DeviceSummaryEncoder INSTANCE = new DeviceSummaryEncoder(); }
    static final class DeviceMetricsEncoder extends TelemetryEncoder { static final DeviceMetricsEncoder INSTANCE = new DeviceMetricsEncoder(); }
}
