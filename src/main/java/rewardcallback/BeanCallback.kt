/*
 * Generic click callback that reports an item of type T and its position.
 */
package rewardcallback

interface BeanCallback<T> {
    fun onBeanClick(data:T,pos:Int)
}
