/*
 * Result type with no fields of its own, built with or without six arguments.
 */
package com.zenlavex.homemate.bo;

public class LinkageResult extends BaseBo {
    public LinkageResult() {
    }
    public LinkageResult(String s0, int i1, int i2, String s3, int i4, String s5) {
    }
}
