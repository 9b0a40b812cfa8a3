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

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.concurrent.Executors;

/**
 * One class serves many single-method interfaces. Methods that read mode change behaviour with it;
 * the rest ignore it. The shared instances below are fixed per mode, so callers that need a given
 * behaviour pick the matching constant.
 */
public final class MathFunction implements TargetAction, PrimitiveFactory, ByteRangeCopier, IndexedEventListener, Configurator, KeyParser, StatusCodeMarshaller, StreamCodec, InstanceSupplier, StatusErrorMapper, FeatureFlag, TimeSource, MathOperation, ParametersSerializer, IndexedLongReader, Resettable, FieldWriter {
    /**
     * Selects the behaviour of toString, supports and evaluate. It is fixed at construction and
     * never changes afterwards.
     */
    public final int mode;
    public static final MathFunction modeOne = new MathFunction(1);
    public static final MathFunction modeTwo = new MathFunction(2);
    public static final MathFunction modeThree = new MathFunction(3);
    public static final SharedMarker sharedOne = new SharedMarker(1);
    public static final SharedMarker sharedZero = new SharedMarker(0);
    public static final MathFunction modeFive = new MathFunction(5);
    public static final MathFunction modeSix = new MathFunction(6);
    public static final MathFunction modeSeven = new MathFunction(7);
    /**
     * Filled lazily by getInstance and not assigned anywhere else in this class.
     */
    public static MathFunction instance;
    /**
     * Only modes 9, 12, 17 and 22 have a readable signature. Every other mode falls back to
     * Object.toString. The log entry lists both accepted arities separated by a colon.
     */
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
     * Always sets mode 25. The settings argument is not read. The touch slop result and the
     * GestureDetector are both discarded once this constructor returns.
     */
    public MathFunction(Context context, InputSettings settings) {
        mode = 25;
        ViewConfiguration.get(context).getScaledTouchSlop();
        new GestureDetector(context, new GestureCallback(this));
    }

    public MathFunction(int mode) {
        this.mode = mode;
    }

    /**
     * Always sets mode 14. The options argument is not read.
     */
    public MathFunction(ModeOptions options) {
        mode = 14;
    }

    /**
     * Throws if offset or length leave the bounds of source or if length is negative. A length of
     * 0 returns an empty array.
     */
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
        config.registerEncoder(CryptoKey.class, CryptoKeyEncoder.INSTANCE);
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
        config.registerEncoder(DeviceMetrics.class, DeviceMetricsEncoder.INSTANCE);
    }

    /**
     * Builds the nested key-format message from the inside out: AES-CTR params, then the AES-CTR
     * key format, then the HMAC key format, and finally the outer format. copyOnWrite precedes
     * every setter, so each one edits the builder's own instance.
     */
    @Override
    public SerializedParameters createKey(KeyParameters keyParameters) throws GeneralSecurityException {
        AesCtrHmacParameters parameters = (AesCtrHmacParameters)keyParameters;
        PrefixType prefixType = AesCtrHmacProtoConverter.toPrefixType(parameters.variant);
        ProtoBuilder formatBuilder = AesCtrHmacKeyFormat.newBuilder();
        ProtoBuilder aesFormatBuilder = AesCtrKeyFormat.newBuilder();
        ProtoBuilder aesParamsBuilder = AesCtrParams.newBuilder();
        int ivSize = parameters.ivSize;
        aesParamsBuilder.copyOnWrite();
        AesCtrParams.setIvSize(((AesCtrParams)aesParamsBuilder.instance), ivSize);
        AesCtrParams aesParams = (AesCtrParams)aesParamsBuilder.build();
        aesFormatBuilder.copyOnWrite();
        AesCtrKeyFormat.setParams(((AesCtrKeyFormat)aesFormatBuilder.instance), aesParams);
        int aesKeySize = parameters.aesKeySize;
        aesFormatBuilder.copyOnWrite();
        AesCtrKeyFormat.setKeySize(((AesCtrKeyFormat)aesFormatBuilder.instance), aesKeySize);
        AesCtrKeyFormat aesFormat = (AesCtrKeyFormat)aesFormatBuilder.build();
        formatBuilder.copyOnWrite();
        AesCtrHmacKeyFormat.setAesCtrKeyFormat(((AesCtrHmacKeyFormat)formatBuilder.instance), aesFormat);
        ProtoBuilder hmacFormatBuilder = HmacKeyFormat.newBuilder();
        HmacParams hmacParams = AesCtrHmacProtoConverter.toHmacParams(parameters);
        hmacFormatBuilder.copyOnWrite();
        HmacKeyFormat.setParams(((HmacKeyFormat)hmacFormatBuilder.instance), hmacParams);
        int hmacKeySize = parameters.hmacKeySize;
        hmacFormatBuilder.copyOnWrite();
        HmacKeyFormat.setKeySize(((HmacKeyFormat)hmacFormatBuilder.instance), hmacKeySize);
        HmacKeyFormat hmacFormat = (HmacKeyFormat)hmacFormatBuilder.build();
        formatBuilder.copyOnWrite();
        AesCtrHmacKeyFormat.setHmacKeyFormat(((AesCtrHmacKeyFormat)formatBuilder.instance), hmacFormat);
        // The type URL and prefix type are stored with the serialized format. A parser for this
        // key type matches on that URL.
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

    /**
     * Reads exactly three ASCII digits and ignores any later bytes. For example, bytes "404" give
     * (52-48)*100 + (48-48)*10 + (52-48) = 404. Input shorter than three bytes throws.
     */
    @Override
    public Object parseStatusCode(byte[] bytes) {
        if(bytes.length < 3) {
            throw new NumberFormatException("Malformed status code " + new String(bytes, TextEncodings.DEFAULT));
        }

        return (bytes[0] - 48) * 100 + (bytes[1] - 48) * 10 + bytes[2] - 48;
    }

    /**
     * Returns the offset just past the written bytes so calls can be chained. For example, offset
     * 4 and length 3 return 7.
     */
    @Override
    public int write(ByteSink sink, int length, Object value, int offset) {
        sink.writeBytes(offset, length, ((byte[])value));
        return offset + length;
    }

    /**
     * Mode 17 (log) accepts one or two arguments. Modes 9 and 12, and every other mode, accept
     * exactly one.
     */
    @Override
    public boolean supports(int argumentCount) {
        switch(this.mode) {
            case 17: {
                if(argumentCount != 1 && argumentCount != 2) {
                    return false;
                }

                return true;
            }
            case 9: 
            case 12: {
                if(argumentCount != 1) {
                    return false;
                }

                return true;
            }
        }

        if(argumentCount != 1) {
            return false;
        }

        return true;
    }

    /**
     * Computes the function chosen by mode. Only args[0] is read, except that log with
     * argumentCount 2 also reads args[1].
     */
    @Override
    public double evaluate(double[] args, int argumentCount) {
        double first;
        double second;
        double x;
        double negatedX;
        double decimalBase = 10.0;
        switch(this.mode) {
            case 12: {
                return Math.cos(args[0]);
            }
            // The default branch ends in break and does not fall into case 9. It handles every
            // mode other than 9, 12 and 17, including 22. Example: x = 0 gives (1 - 1) / 2 = 0.
            default: {
                // sinh(x) = (e^x - e^-x) / 2
                x = args[0];
                negatedX = -args[0];
                first = Math.pow(2.718281828459045, x);
                second = Math.pow(2.718281828459045, negatedX);
                break;
            }
            // Example: x = 0.5 gives (ln 1.5 - ln 0.5) / 2 = ln 3 / 2 ≈ 0.549. At x = 1 the second
            // log is -Infinity, so the result is +Infinity. Beyond the range -1..1 a log argument
            // goes negative and the result is NaN.
            case 9: {
                // atanh(x) = (ln(1 + x) - ln(1 - x)) / 2
                first = Math.log(args[0] + 1);
                second = Math.log(1 - args[0]);
                break;
            }
            // With one argument the base defaults to 10, so log(100) = 2. With two arguments the
            // second is the base, so log(8, 2) = 3.
            case 17: {
                if(argumentCount == 1) {
                    return Math.log(args[0]) / Math.log(decimalBase);
                }

                return Math.log(args[0]) / Math.log(args[1]);
            }
        }

        return (first - second) / 2;
    }

    /**
     * Uses elapsed time since boot, which keeps counting through deep sleep and is unaffected by
     * wall-clock changes.
     */
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Exception getException(Status status) {
        return StatusExceptions.toException(status);
    }

    /**
     * Always enabled; no condition is checked.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void apply(ActionTarget target) {
        target.run();
    }

    /**
     * Both stream wrappers return their argument unchanged.
     */
    @Override
    public OutputStream wrapOutput(WrappedOutputStream stream) {
        return stream;
    }

    @Override
    public InputStream wrapInput(WrappedInputStream stream) {
        return stream;
    }

    /**
     * Accepts only the KMS AEAD type URL, and only key version 0. A TINK prefix maps to the TINK
     * variant and RAW to NO_PREFIX. Any other prefix type throws.
     */
    @Override
    public CryptoKey parseKey(SerializedKey serialized) throws GeneralSecurityException {
        KmsAeadKeyProto keyProto;
        String keyUri;
        if(!((String)serialized.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            Checks.fail("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
            return null;
        }

        try {
            keyProto = KmsAeadKeyProto.parseFrom(((KeyBytes)serialized.value), ProtoExtensions.EMPTY);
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
                if(prefixType != PrefixType.RAW) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType);
                }

                variant = KmsVariant.NO_PREFIX;
            }
            return KmsKey.create(new KmsKeyParameters(keyUri, variant), ((Integer)serialized.idRequirement));
        }
        catch(ProtoParseException e) {
            throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
        }
    }

    /**
     * Always throws, whatever the argument.
     */
    @Override
    public byte[] unsupported(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
    }

    /**
     * Each call builds a new single-thread executor. Nothing here caches or reuses it.
     */
    @Override
    public Object get() {
        return new ExecutorHolder(Executors.newSingleThreadExecutor(), 1);
    }

    @Override
    public void onEvent(int index, Object value) {
    }

    /**
     * True only when resume is enabled, the SDK level is 29 to 32 inclusive, and the error code is
     * 1, 2 or 6.
     */
    public static boolean isActiveResumeMode(int errorCode, boolean resumeEnabled) {
        boolean active = resumeEnabled && Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33 && (errorCode == 1 || errorCode == 2 || errorCode == 6) ? true : false;
        return active;
    }

    /**
     * Decides whether a failed attempt may be retried. First elapsed is checked against the time
     * window, then a per-error-code attempt rule is applied.
     */
    public static boolean shouldRetry(int errorCode, int attempts, long elapsed, boolean restrictRetries, boolean resumeEnabled, DurationValue timeoutOverride) {
        boolean activeResume = isActiveResumeMode(errorCode, resumeEnabled);
        if(activeResume) {
            Log.d("CXCP", "shouldRetry: Active resume mode is activated");
        }

        // An override is used only when it does not exceed the default retry window.
        long timeout = 10000000000L;
        if(!activeResume) {
            if(timeoutOverride != null && DurationValue.compare(timeout, timeoutOverride.rawValue) != -1) {
                timeout = timeoutOverride.rawValue;
            }
        }
        else {
            // The active-resume window is 180 times the default window, 1,800,000,000,000 against
            // 10,000,000,000. An override can still only shorten it.
            timeout = 1800000000000L;
            if(timeoutOverride != null) {
                long override = timeoutOverride.rawValue;
                if(DurationValue.compare(timeout, override) != -1) {
                    timeout = override;
                }
            }
        }

        // Elapsed equal to the window is still allowed. Only a strictly larger value stops
        // retries.
        if(DurationValue.compare(elapsed, timeout) > 0) {
            return false;
        }

        switch(errorCode) {
            // Codes 0, 8 and 11 allow retries only while attempts is at most 1.
            case 0: {
                if(attempts > 1) {
                    return false;
                }

                return true;
            }
            // Below SDK 29, attempts are capped as for code 0. From SDK 29 on, retries are not
            // limited by attempts.
            case 1: {
                if(Build.VERSION.SDK_INT < 29 && attempts > 1) {
                    return false;
                }

                return true;
            }
            case 2: {
                return true;
            }
            // Attempts are capped only when restrictRetries is set.
            case 3: {
                if(restrictRetries && attempts > 1) {
                    return false;
                }

                return true;
            }
            case 4: 
            case 5: 
            case 6: 
            case 7: {
                return true;
            }
            case 8: {
                if(attempts > 1) {
                    return false;
                }

                return true;
            }
            // Code 10 is never retried.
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

        // Every other code, including 9 and negative values, is logged and not retried.
        Log.e("CXCP", "Unexpected CameraError: " + CameraErrorState.latest);
        return false;
    }

    /**
     * Synchronized so concurrent callers create at most one instance. It returns nothing, so
     * callers read the instance field afterwards.
     */
    public static synchronized void getInstance() {
        if(MathFunction.instance == null) {
            MathFunction.instance = new MathFunction(0);
        }
    }
}
