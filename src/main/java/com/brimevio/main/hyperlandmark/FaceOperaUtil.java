/*
 * Tests face states from landmark points in a FacePointList, each point a float array with x at
 * index 0 and y at index 1. Eye checks divide each eye's vertical lid gap by its width; mouth
 * checks compare the lip gap with the lower lip's thickness; head direction compares distances
 * from the two upper face corners to the face bottom. Each result is a pure function of one
 * frame's points, with no stored state.
 */
package com.brimevio.main.hyperlandmark;

import com.talmetec.common.utils.LogUtil;

public class FaceOperaUtil {



    /**
     * 检测眨眼
     */
    public static boolean isTwinkle(FacePointList facePointList){
        float yTopLeftDiffer = calculateYDistance(facePointList.getEyesTopLeft(),facePointList.getEyesBottomLeft());
        float xLeftDiffer = calculateXDistance(facePointList.getLeftEyesLeft(),facePointList.getLeftEyesRight());

        float yTopRightDiffer = calculateYDistance(facePointList.getEyesTopRight(),facePointList.getEyesBottomRight());
        float xRightDiffer = calculateXDistance(facePointList.getRightEyesLeft(),facePointList.getRightEyesRight());

        // Worked example: a lid gap of 3 over an eye width of 30 gives 0.1, below 0.156, so that
        // eye counts; both eyes must pass. A zero eye width makes the division Infinity or NaN,
        // and either fails this test.
        float mLeft = yTopLeftDiffer / xLeftDiffer;
        float mRight = yTopRightDiffer / xRightDiffer;

        LogUtil.e("mLeft : "+mLeft+" | mRight : "+mRight);

        return mLeft<0.156 && mRight<0.156;
    }


    /**
     * 检测是否已睁眼
     */
    public static boolean isOpenEye(FacePointList facePointList){
        float yTopLeftDiffer = calculateYDistance(facePointList.getEyesTopLeft(),facePointList.getEyesBottomLeft());
        float xLeftDiffer = calculateXDistance(facePointList.getLeftEyesLeft(),facePointList.getLeftEyesRight());


        float yTopRightDiffer = calculateYDistance(facePointList.getEyesTopRight(),facePointList.getEyesBottomRight());
        float xRightDiffer = calculateXDistance(facePointList.getRightEyesLeft(),facePointList.getRightEyesRight());

        float mLeft = yTopLeftDiffer / xLeftDiffer;
        float mRight = yTopRightDiffer / xRightDiffer;

        LogUtil.e("mLeft : "+mLeft+" | mRight : "+mRight);

        // The gap between 0.156 and 0.18 leaves ratios such as 0.17 neither twinkling nor open.
        return mLeft>0.18 && mRight>0.18;
    }


    /**
     * 判断嘴是否张开
     */
    public static boolean isOpenMouth(FacePointList facePointList){
        float yDifferTop = calculateYDistance(facePointList.getTopMouthBottom(),facePointList.getBottomMouthTop());
        float yDifferBottom = calculateYDistance(facePointList.getBottomMouthTop(),facePointList.getBottomMouthBottom());

        LogUtil.e("yDifferTop : "+yDifferTop+" | yDifferBottom : "+yDifferBottom);
        // Open when the gap between the lips is at least the lower lip's thickness, e.g. gap 12
        // against thickness 10; isCloseMouth tests the exact opposite, so for finite values
        // exactly one of the two holds.
        return (yDifferTop - yDifferBottom)>=0f;
    }

    /**
     * 判断嘴是否关闭
     */
    public static boolean isCloseMouth(FacePointList facePointList){
        float yDifferTop = calculateYDistance(facePointList.getTopMouthBottom(),facePointList.getBottomMouthTop());
        float yDifferBottom = calculateYDistance(facePointList.getBottomMouthTop(),facePointList.getBottomMouthBottom());

        LogUtil.e("yDifferTop : "+yDifferTop+" | yDifferBottom : "+yDifferBottom);
        return (yDifferTop - yDifferBottom)<0f;
    }


    /**
     * 判断摇头方向
     */
    public static ShakeHeadEnum getHeadDirection(FacePointList facePointList){
        LogUtil.v("----------------------start-------------------------");
        double zDifferLeft = calculateZDistance(facePointList.getFaceTopLeft(),facePointList.getFaceBottom());
        double zDifferRight = calculateZDistance(facePointList.getFaceTopRight(),facePointList.getFaceBottom());
        LogUtil.e("zDifferLeft : "+zDifferLeft+" | zDifferRight : "+zDifferRight);
        LogUtil.v("----------------------finish-------------------------");
        // Turned only when the larger distance exceeds the smaller by more than 30% of the larger:
        // left 100 and right 60 differ by 40, more than 30, giving toLeft; left 100 and right 80
        // differ by 20, giving center.
        if (zDifferLeft>zDifferRight){
            return  zDifferLeft-zDifferRight>zDifferLeft*0.3 ? ShakeHeadEnum.toLeft : ShakeHeadEnum.center;
        }else if (zDifferLeft==zDifferRight){
            return ShakeHeadEnum.center;
        }else {
            return zDifferRight - zDifferLeft>zDifferRight*0.3 ? ShakeHeadEnum.toRight : ShakeHeadEnum.center;
        }
    }


    /**
     * 根据勾股定律求z轴的距离
     */
    public static double calculateZDistance(float[] topPoint, float[] bottomPoint){
        LogUtil.i("top x :"+topPoint[0]+" | top y : "+topPoint[1]);
        LogUtil.i("bottom x :"+bottomPoint[0]+" | bottom y : "+bottomPoint[1]);

        double xDiffer = calculateXDistance(topPoint,bottomPoint);
        double yDiffer = calculateYDistance(topPoint,bottomPoint);
        LogUtil.i("xDiffer :"+xDiffer+" | yDiffer : "+yDiffer);
        // Straight-line distance between the points in x and y, e.g. dx 3 and dy 4 give 5.
        return Math.sqrt(Math.pow(xDiffer,2) + Math.pow(yDiffer,2));
    }



    /**
     * 计算两点y轴之间的距离
     */
    public static float calculateYDistance(float[] topPoint, float[] bottomPoint){

        LogUtil.d("calculateYDistance : "+topPoint[1]+" | "+bottomPoint[1]);

        // Absolute difference, so argument order does not matter; each point needs at least two
        // elements.
        return Math.abs(topPoint[1] - bottomPoint[1]);
    }
    /**
     * 计算两点x轴之间的距离
     */
    public static float calculateXDistance(float[] topPoint, float[] bottomPoint){

        LogUtil.d("calculateXDistance : "+topPoint[0]+" | "+bottomPoint[0]);

        return Math.abs(topPoint[0] - bottomPoint[0]);
    }

}
