package jp.co.sysalia;

/**
 * Top of the class chain SysaLia, MediaSDKPVA, SysaLiaAdformat, SysaLiaHybrid; it adds no calls of
 * its own.
 */
public class SysaLiaHybrid {
}
