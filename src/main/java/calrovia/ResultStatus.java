package calrovia;

import gsonannotations.Expose;

public final class ResultStatus {
    /**
     * Primitive, so a missing "success" key reads as false rather than null.
     */
    @Expose
    public boolean success;
}
