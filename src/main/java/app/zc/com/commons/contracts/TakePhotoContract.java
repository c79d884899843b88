/*
 * Photo codes: CERTIFICATE 200, GENERAL 201.
 */
package app.zc.com.commons.contracts;

public class TakePhotoContract {
    public static final int CERTIFICATE=200;

    public static final int GENERAL=201;
}
