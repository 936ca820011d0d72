/*
 * Pairs a ProductMO with a checked flag; the product reference is stored as given, so it may be
 * null.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.ProductMO;

public class SelectProductEvent {
     public ProductMO product;
     public boolean checked;

     public SelectProductEvent(ProductMO productMO, boolean checked) {
          this.product = productMO;
          this.checked = checked;
     }
}
