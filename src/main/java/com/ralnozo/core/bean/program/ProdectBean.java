package com.ralnozo.core.bean.program;

/**
 * A VIP product on sale (/pay/goods/getGoodsList). isSelect 1 marks the product chosen on the pay
 * page (the server preselects one).
 */
public class ProdectBean {

    private String productId;

    private String desc;

    private String price;

    private int isSelect;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
