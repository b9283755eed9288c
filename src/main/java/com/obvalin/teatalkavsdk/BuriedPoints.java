/*
 * Records usage events by turning a small operate code into a fixed set of numeric arguments and
 * writing them through BuriedPointDAO.updateBuriedPoint, using the app-wide content resolver from
 * RCSAppContext. One instance is created by initialize and returned by inst, which gives null
 * until initialize runs. Codes 1 to 6 go through updateBuriedPoint with user id 0 and empty text.
 * Codes 7 to 17 go through updateBuriedPointPublic, which also passes a user id and a joined
 * parameter string, and codes outside each method's range write nothing.
 */
package com.obvalin.teatalkavsdk;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.BuriedPointDAO;

public class BuriedPoints {
    /**
     * Set by initialize; calling initialize again replaces the instance.
     */
    private static BuriedPoints instance = null;

    private BuriedPoints() {

    }

    protected static void initialize() {
        instance = new BuriedPoints();
    }

    public static BuriedPoints inst() {
        return instance;
    }

    /**
     * Codes 2 to 6 use 800 and 100 with a third value of code + 1005, so 2 gives 1007 and 6 gives
     * 1011. In every case the long argument is the three preceding numbers written together, for
     * example 800, 100, 1007 gives 8001001007.
     */
    public void updateBuriedPoint(int operate,
                                  String mobileNumber) {
        switch (operate) {
            // The only case whose first two values are 100 and 102 instead of 800 and 100.
            case 1:
                BuriedPointDAO .updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        100,
                        102, 1004, 1001021004L, 1, 1,
                        0, "");
                break;

            case 2:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1007, 8001001007L, 1, 1,
                        0, "");
                break;
            case 3:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1008, 8001001008L, 1, 1, 0,
                        "");
                break;
            case 4:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1009, 8001001009L, 1, 1, 0,
                        "");
                break;
            case 5:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1010, 8001001010L, 1, 1, 0,
                        "");
                break;
            case 6:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1011, 8001001011L, 1, 1, 0,
                        "");
                break;

        }
    }

    public void updateBuriedPointPublic(int operate,
                                        String mobileNumber, long userId, String param2, String param3) {
        // The two parts are joined with a colon even when one is null or empty: "a" and "b" give
        // "a:b", and null and "b" give "null:b".
        String param = param2 + ":" + param3;
        // Codes 7 to 17 map to a third value of code + 1005, so 7 gives 1012 and 17 gives 1022.
        // All of them use 800 and 100 with the given userId and joined param.
        switch (operate) {
            case 7:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1012, 8001001012L, 1, 1,
                        userId, param);
                break;

            case 8:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1013, 8001001013L, 1, 1,
                        userId, param);
                break;
            case 9:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1014, 8001001014L, 1, 1,
                        userId, param);
                break;
            case 10:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1015, 8001001015L, 1, 1,
                        userId, param);
                break;
            case 11:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1016, 8001001016L, 1, 1,
                        userId, param);
                break;
            case 12:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1017, 8001001017L, 1, 1,
                        userId, param);
                break;
            case 13:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1018, 8001001018L, 1, 1,
                        userId, param);
                break;
            case 14:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1019, 8001001019L, 1, 1,
                        userId, param);
                break;
            case 15:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1020, 8001001020L, 1, 1,
                        userId, param);
                break;
            case 16:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1021, 8001001021L, 1, 1,
                        userId, param);
                break;
            case 17:
                BuriedPointDAO.updateBuriedPoint(
                        RCSAppContext.getInstance().getContext()
                                .getContentResolver(), mobileNumber,
                        800,
                        100, 1022, 8001001022L, 1, 1,
                        userId, param);
                break;

        }
    }

}
