/*
 * Holds one package-private CradleEnum field and declares no methods.
 */
package di.com.myapplication.util;

public class CradleUtil {
    CradleEnum cradleEnum;

}
