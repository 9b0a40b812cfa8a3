package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {

    /**
     * Builds a Primitive from the selected KeyData; failures surface as GeneralSecurityException.
     */
    Primitive create(KeyData selected) throws GeneralSecurityException;
}
