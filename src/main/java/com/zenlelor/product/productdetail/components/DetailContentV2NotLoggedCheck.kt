/*
 * A callable check that returns true when productIndex is not yet listed under pdpRecSceneName. A
 * scene with no entry counts as not logged.
 */
package com.zenlelor.product.productdetail.components

class DetailContentV2NotLoggedCheck(private val loggedItemsMap:Map<String,List<Int>> ,
                                    private val pdpRecSceneName:String,
                                    private val productIndex:Int) :()->Boolean{

    override fun invoke(): Boolean {
        return !(loggedItemsMap.getOrDefault(pdpRecSceneName,emptyList())
            .contains(productIndex))

    }

}
