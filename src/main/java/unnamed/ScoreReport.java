package unnamed;

import java.util.Objects;

public final class ScoreReport extends LiteMessage {
    private static volatile MessageParser PARSER;
    private int presenceBits;
    private int version_;
    private static final ScoreReport DEFAULT_INSTANCE = new ScoreReport();
    private ReportHeader header_;
    private ByteSeq payload_ = ByteSeq.EMPTY;

    static {
        LiteMessage.registerDefaultInstance(ScoreReport.class, DEFAULT_INSTANCE);
    }

    public static MessageParser parser() {
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static ScoreReport parseFrom(ByteSeq bytes, EmptyMapHolder registry) throws InvalidMessageException {
        return (ScoreReport) LiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, registry);
    }

    public static void setPayload(ScoreReport scoreReport, ByteSeq payload) {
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

    public final ByteSeq getPayload() {
        return this.payload_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (ScoreReportSwitchMap.METHOD_INDEX[i - 1]) {
            case 1:
                return new ScoreReport();
            case 2:
                return new ScoreReportBuilder(DEFAULT_INSTANCE);
            case 3: {
                Object[] objArr = {"", "", "", ""};
                ScoreReport scoreReport = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(scoreReport, "", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ScoreReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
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
