// Stand-in for the MTA statistics SDK's MtaSDkException (the SDK can't be had): the checked exception that
// StatService.startStatService declares. The stand-in never throws it.
package com.tencent.stat;

public class MtaSDkException extends Exception {

    private static final long serialVersionUID = 1L;
}
