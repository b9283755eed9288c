/*
 * Adds the bill of one cycle to BaseResponse as a single text field, imagePDF.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getBillImageByCycle (JsonCtmService).
 */
public class BillImageByCycleResponse extends BaseResponse {
    private String imagePDF;

    public String getImagePDF() {
        return imagePDF;
    }
}
