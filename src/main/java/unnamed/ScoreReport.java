package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class ScoreReport extends GeneratedMessageLite<ScoreReport, ScoreReportBuilder> {
    private static volatile Parser<ScoreReport> PARSER;
    private int presenceBits;
    private int version_;
    private static final ScoreReport DEFAULT_INSTANCE = new ScoreReport();
    private ReportHeader header_;
    private ByteString payload_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ScoreReport.class, DEFAULT_INSTANCE);
    }

    public static Parser<ScoreReport> parser() {
        return (Parser<ScoreReport>) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static ScoreReport parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (ScoreReport) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static void setPayload(ScoreReport scoreReport, ByteString payload) {
        Objects.requireNonNull(payload);
        scoreReport.payload_ = payload;
    }

    public static void setHeader(ScoreReport scoreReport, ReportHeader header) {
        scoreReport.header_ = header;
        scoreReport.presenceBits |= 1;
    }

    public static ScoreReportBuilder newBuilder() {
        return (ScoreReportBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ScoreReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ReportHeader getHeader() {
        ReportHeader header = this.header_;
        return header == null ? ReportHeader.getDefaultInstance() : header;
    }

    public final ByteString getPayload() {
        return this.payload_;
    }

    /**
     * The message's schema for protobuf-lite, as protoc writes it
     * for proto3 fields 1 `uint32 version`, 2 `header` (a message, with presence) and 3 `bytes
     * payload`: no oneofs, one presence-bit field, fields 1 to 3.
     */
    private static final String SCHEMA = "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u1009\u0000\u0003\n";

    /**
     * protobuf-lite's entry point; the cases are numbered as dynamicMethod(int) takes
     * them (the MethodToInvoke ordinal + 1). SET_MEMOIZED_IS_INITIALIZED has nothing to store.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        if (method == MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED) {
            return null;
        }
        return dynamicMethod(method.ordinal() + 1);
    }

    public final Object dynamicMethod(int i) {
        switch (ScoreReportSwitchMap.METHOD_INDEX[i - 1]) {
            case 1:
                return new ScoreReport();
            case 2:
                return new ScoreReportBuilder(DEFAULT_INSTANCE);
            case 3: {
                Object[] objArr = {"presenceBits", "version_", "header_", "payload_"};
                ScoreReport scoreReport = DEFAULT_INSTANCE;
                return GeneratedMessageLite.newMessageInfo(scoreReport, SCHEMA, objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                Parser<ScoreReport> parser = PARSER;
                if (parser == null) {
                    synchronized (ScoreReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return this.version_;
    }
}
