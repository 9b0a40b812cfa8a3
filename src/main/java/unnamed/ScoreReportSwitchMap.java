package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * javac's switch map for ScoreReport.dynamicMethod: the case number of each
 * GeneratedMessageLite.MethodToInvoke, by ordinal (the cases run in the order protoc writes them:
 * new instance, builder, schema, default instance, parser, memoized is-initialized get and set).
 */
public final class ScoreReportSwitchMap {
    public static final int[] METHOD_INDEX = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        METHOD_INDEX[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    }

    private ScoreReportSwitchMap() {
    }
}
