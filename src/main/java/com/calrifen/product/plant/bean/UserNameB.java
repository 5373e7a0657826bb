package com.calrifen.product.plant.bean;

import java.io.Serializable;

/**
 * Answer of the nick-name check. Only success or failure of the request is used.
 */
public class UserNameB implements Serializable {
}
