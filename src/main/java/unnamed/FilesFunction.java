/*
 * Wraps a FilesImpl as a Function on an Integer index: kind 0 returns the file at that index, and
 * any other kind inserts a new file there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;

public final class FilesFunction implements Function {

    public final int kind;
    public final TestCaseImpl.FilesImpl files;

    public FilesFunction(TestCaseImpl.FilesImpl impl, int i) {
        this.kind = i;
        this.files = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        TestCaseImpl.FilesImpl files = this.files;
        // A null or non-Integer argument throws here, before files is touched.
        int i = (Integer) obj;
        switch (kind) {
            case 0:
                return files.getFileArray(i);
            default:
                return files.insertNewFile(i);
        }
    }
}
