package unnamed;

/** The number of answer-key rows an import accepted (ExcelAnswerImporter mode 1 counts them here). */
public final class ProcessedCounter {
    public int count;
}
