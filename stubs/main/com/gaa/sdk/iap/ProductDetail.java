// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public class ProductDetail {
}
