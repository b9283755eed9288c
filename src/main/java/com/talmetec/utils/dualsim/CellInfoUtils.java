/*
 * Builds a readable text dump of every cell the telephony service reports, one numbered block per
 * cell listing identity and signal-strength fields by radio type. Only GSM, WCDMA, CDMA and LTE
 * cells get fields; any other cell type still gets its number line but nothing else. A
 * SecurityException from a missing permission is caught and yields an empty string, as does a null
 * or empty cell list.
 */
package com.talmetec.utils.dualsim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

public class CellInfoUtils {

    /**
     * 获取基站信息
     * 可能需要 位置权限
     * @param ctx
     */
    @SuppressLint("MissingPermission")
    public static String getAllCellInfo(Context ctx) {
        // The try spans the service lookup and the cell query, so the permission failure from
        // getAllCellInfo lands in the catch below instead of reaching the caller.
        try{

        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        StringBuffer sb = new StringBuffer();
        // The null check sits in the loop condition, so a null list ends the loop at once and the
        // result is an empty string.
        List<CellInfo> infoLst = tm.getAllCellInfo();
        for(int i = 0;infoLst != null && i<infoLst.size();i++) {
            CellInfo info = infoLst.get(i);
            // Each block starts with a newline and its 1-based index followed by the full-width
            // colon used in every label, so two cells give "\n1：…" then "\n2：…" and the output
            // begins with a newline.
            sb.append("\n"+(i+1)+"：");
            // The four classes are separate subclasses of CellInfo, so at most one branch matches
            // each entry.
            if(info instanceof CellInfoGsm) {
                sb.append("\nCell type：Gsm");
                CellInfoGsm gsm = (CellInfoGsm)info;
                // Values are appended as raw numbers; whatever the platform returns for an
                // unreported field is printed unchanged.
                sb.append("\nBsic："+gsm.getCellIdentity().getBsic());
                sb.append("\nCid："+gsm.getCellIdentity().getCid());
                sb.append("\nArfcn："+gsm.getCellIdentity().getArfcn());
                sb.append("\nLac："+gsm.getCellIdentity().getLac());
                sb.append("\nAsuLevel："+gsm.getCellSignalStrength().getAsuLevel());
                sb.append("\nDbm："+gsm.getCellSignalStrength().getDbm());
                sb.append("\nLevel："+gsm.getCellSignalStrength().getLevel());
            }else if (info instanceof CellInfoWcdma) {
                sb.append("\nCell type：Wcdma");
                CellInfoWcdma wcdma = (CellInfoWcdma)info;
                sb.append("\nCid："+wcdma.getCellIdentity().getCid());
                sb.append("\nLac："+wcdma.getCellIdentity().getLac());
                sb.append("\nPsc："+wcdma.getCellIdentity().getPsc());
                sb.append("\nUarfcn："+wcdma.getCellIdentity().getUarfcn());
                sb.append("\nMcc："+wcdma.getCellIdentity().getMcc());
                sb.append("\nMnc："+wcdma.getCellIdentity().getMnc());
                sb.append("\nAsuLevel："+wcdma.getCellSignalStrength().getAsuLevel());
                sb.append("\nDbm："+wcdma.getCellSignalStrength().getDbm());
                sb.append("\nLevel："+wcdma.getCellSignalStrength().getLevel());
            }else if(info instanceof CellInfoCdma) {
                sb.append("\nCell type：Cdma");
                CellInfoCdma cdma = (CellInfoCdma)info;
                sb.append("\nBasestationId："+cdma.getCellIdentity().getBasestationId());
                // Latitude and longitude are printed as the raw integers the identity returns,
                // with no unit conversion.
                sb.append("\nLatitude："+cdma.getCellIdentity().getLatitude());
                sb.append("\nLongitude："+cdma.getCellIdentity().getLongitude());
                sb.append("\nNetworkId："+cdma.getCellIdentity().getNetworkId());
                sb.append("\nSystemId："+cdma.getCellIdentity().getSystemId());
                sb.append("\nAsuLevel："+cdma.getCellSignalStrength().getAsuLevel());
                // A CDMA entry carries both CDMA and EVDO readings, so both sets are listed before
                // the overall dBm and level.
                sb.append("\nCdmaDbm："+cdma.getCellSignalStrength().getCdmaDbm());
                sb.append("\nCdmaEcio："+cdma.getCellSignalStrength().getCdmaEcio());
                sb.append("\nCdmaLevel："+cdma.getCellSignalStrength().getCdmaLevel());
                sb.append("\nDbm："+cdma.getCellSignalStrength().getDbm());
                sb.append("\nEvdoDbm："+cdma.getCellSignalStrength().getEvdoDbm());
                sb.append("\nEvdoEcio："+cdma.getCellSignalStrength().getEvdoEcio());
                sb.append("\nEvdoLevel："+cdma.getCellSignalStrength().getEvdoLevel());
                sb.append("\nEvdoSnr："+cdma.getCellSignalStrength().getEvdoSnr());
                sb.append("\nLevel："+cdma.getCellSignalStrength().getLevel());
            }else if (info instanceof CellInfoLte) {
                sb.append("\nCell type：Lte");
                CellInfoLte lte = (CellInfoLte) info;
                ((CellInfoLte) info).getCellIdentity();
                // LTE labels are lower case, and the "cid" line prints getCi because the LTE
                // identity exposes its cell id under that name.
                sb.append("\ntac："+lte.getCellIdentity().getTac());
                sb.append("\ncid："+lte.getCellIdentity().getCi());
                sb.append("\npci："+lte.getCellIdentity().getPci());
                sb.append("\nearfcn："+lte.getCellIdentity().getEarfcn());


                // Signal fields follow the identity fields, matching the order used for the other
                // radio types.
                sb.append("\ncqi："+lte.getCellSignalStrength().getCqi());
                sb.append("\nrsrp："+lte.getCellSignalStrength().getRsrp());
                sb.append("\nrsrq："+lte.getCellSignalStrength().getRsrq());
                sb.append("\nrssnr："+lte.getCellSignalStrength().getRssnr());
                sb.append("\nasulevel："+lte.getCellSignalStrength().getAsuLevel());
                sb.append("\ndbm："+lte.getCellSignalStrength().getDbm());
                sb.append("\nlevel："+lte.getCellSignalStrength().getLevel());
            }

        }

        // Reached only when the loop finishes without a SecurityException.
        return sb.toString() ;

        }catch (SecurityException ignored){
            // The trace is printed and control falls through to the empty return, so callers
            // cannot tell a permission failure from having no cells.
            ignored.printStackTrace();

        }
        
        return "";
    }

}
