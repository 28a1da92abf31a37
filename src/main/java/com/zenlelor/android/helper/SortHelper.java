/*
 * Sorts home page items, favorite products and payment types in place with Collections.sort, and
 * returns the same list object. Each comparator compares a single numeric field. Because
 * Collections.sort is stable, items with equal values keep their previous relative order.
 */
package com.zenlelor.android.helper;

import com.zenlelor.android.data.model.FavoriteProductModel;
import com.zenlelor.android.data.model.checkout.PaymentType;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.utils.enums.SortType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortHelper {

    private static final SortHelper ourInstance = new SortHelper();

    public static SortHelper getInstance() {
        return ourInstance;
    }

    private SortHelper() {
    }

    /**
     * Sorts in ascending order. A null list returns null instead of throwing.
     */
    public List<HomePageItem> sortCategoriesByOrder(List<HomePageItem> categories) {
        if (categories == null)
            return null;

        Collections.sort(categories, (item, item2) -> {
            if (item.getOrder() > item2.getOrder())
                return 1;
            else if (item.getOrder() < item2.getOrder())
                return -1;
            else
                return 0;
        });

        return categories;
    }

    /**
     * products must not be null. With SORT_ASC the comparator returns 1 when the first price is
     * lower, so discount prices 10, 30, 20 come out as 30, 20, 10. Any other sortType gives 10,
     * 20, 30.
     */
    public List<FavoriteProductModel> sortFavoriteProductsByPrice(List<FavoriteProductModel> products,SortType sortType){
        if(sortType== SortType.SORT_ASC){
            Collections.sort(products,(item,item2) -> {
                if(item.getDiscountPrice() < item2.getDiscountPrice()){
                    return 1;
                }else if(item.getDiscountPrice() > item2.getDiscountPrice()){
                    return -1;
                }else {
                    return 0;
                }
            });
        }else {
            Collections.sort(products,(item,item2) -> {
                if(item.getDiscountPrice() > item2.getDiscountPrice()){
                    return 1;
                }else if(item.getDiscountPrice() < item2.getDiscountPrice()){
                    return -1;
                }else {
                    return 0;
                }
            });
        }

        return products;
    }

    /**
     * Uses the same direction rule as sortFavoriteProductsByPrice, applied to stock count:
     * SORT_ASC puts the largest stock first.
     */
    public List<FavoriteProductModel> sortFavoriteProductsByStock(List<FavoriteProductModel> products,SortType sortType){
        if(sortType== SortType.SORT_ASC){
            Collections.sort(products,(item,item2) -> {
                if(item.getProductStockNumber() < item2.getProductStockNumber()){
                    return 1;
                }else if(item.getProductStockNumber() > item2.getProductStockNumber()){
                    return -1;
                }else {
                    return 0;
                }
            });
        }else {
            Collections.sort(products,(item,item2) -> {
                if(item.getProductStockNumber() > item2.getProductStockNumber()){
                    return 1;
                }else if(item.getProductStockNumber() < item2.getProductStockNumber()){
                    return -1;
                }else {
                    return 0;
                }
            });
        }

        return products;
    }

    /**
     * Sorts in ascending order, like sortCategoriesByOrder. Unlike that method, a null list throws
     * NullPointerException from Collections.sort.
     */
    public List<PaymentType> sortPaymentTypes(List<PaymentType> paymentTypes){
        Collections.sort(paymentTypes, new Comparator<PaymentType>() {
            @Override
            public int compare(PaymentType item, PaymentType item2) {
                if (item.getOrder() > item2.getOrder()) {
                    return 1;
                } else if (item.getOrder() < item2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return paymentTypes;
    }

}
