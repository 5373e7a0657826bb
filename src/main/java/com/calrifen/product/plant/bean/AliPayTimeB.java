package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Payment-time information for a failed Alipay payment. No request fills it and no field is read yet.
 */
public class AliPayTimeB implements Serializable {
}
