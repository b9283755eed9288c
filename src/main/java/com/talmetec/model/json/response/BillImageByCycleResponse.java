package com.talmetec.model.json.response;

public class BillImageByCycleResponse extends BaseResponse {
    private String imagePDF;

    public String getImagePDF() {
        return imagePDF;
    }
}
