/*
 * Seven named constants with no fields or methods of their own.
 */
package di.com.myapplication.util;

public enum CradleEnum {

    YQBB,
    YQBK,
    SSJJ,
    CJZS,
    SQGS,
    TJYY,
    KNMJ

}
