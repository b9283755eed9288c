package com.talmetec.utils.string;

/**
 * The regular-expression helpers (getSingleNums) are those of the common module's StringUtils.
 */
public class RexUtils extends com.talmetec.common.utils.StringUtils {
}
