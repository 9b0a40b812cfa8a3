package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * ScoreReport's header message (field 2). The tree holds nothing of its fields (the schema was
 * blanked), so this is the smallest form: a protobuf-lite message with no fields, whose unknown
 * fields are kept as read.
 */
public final class ReportHeader extends GeneratedMessageLite<ReportHeader, ReportHeader.Builder> {
    private static final ReportHeader DEFAULT_INSTANCE = new ReportHeader();
    private static volatile com.google.protobuf.Parser<ReportHeader> parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(ReportHeader.class, DEFAULT_INSTANCE);
    }

    public static ReportHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReportHeader();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ReportHeader.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    /** The header's builder. */
    public static final class Builder extends GeneratedMessageLite.Builder<ReportHeader, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
