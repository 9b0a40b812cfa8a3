/*
 * Fills in a ScoreReport's header and payload. Each setter calls copyOnWrite before writing, so a
 * message already built from this builder stays as it was, then returns the builder so calls can
 * chain.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/** ScoreReport's builder (protoc's nested Builder): copies the message before each write. */
public final class ScoreReportBuilder extends GeneratedMessageLite.Builder<ScoreReport, ScoreReportBuilder> {
    public ScoreReportBuilder(ScoreReport defaultInstance) {
        super(defaultInstance);
    }

    public ScoreReportBuilder setHeader(ReportHeader header) {
        copyOnWrite();
        ScoreReport.setHeader(instance, header);
        return this;
    }

    public ScoreReportBuilder setPayload(com.google.protobuf.ByteString payload) {
        copyOnWrite();
        ScoreReport.setPayload(instance, payload);
        return this;
    }
}
