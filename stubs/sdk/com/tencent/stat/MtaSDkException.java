package com.tencent.stat;

/**
 * Stand-in for the MTA statistics SDK's MtaSDkException: the checked exception that
 * StatService.startStatService declares. The stand-in never throws it.
 */
public class MtaSDkException extends Exception {

    private static final long serialVersionUID = 1L;

    public MtaSDkException(String message) {
        super(message);
    }
}
