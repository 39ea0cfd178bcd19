// Stand-in for the AMap search SDK's AMapException (search is a server, not rebuilt): holds the success code the search callbacks report.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
