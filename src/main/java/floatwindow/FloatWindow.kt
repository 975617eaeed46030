/*
 * Entry point for floating views. The FloatHelper companion creates a FloatBuilder and looks up
 * existing views by tag through FloatManager. The builder fills one FloatParams through chained
 * setters, then show() checks for a layout, decides whether overlay permission is needed and
 * passes the params to FloatManager.addFloat. When permission is missing it asks PermissionUtil
 * and passes itself as the listener that receives the answer. Errors go to the callbacks, reset
 * the params and are logged, and three specific messages are also thrown.
 */
package floatwindow

import android.app.Activity
import android.content.Context
import floatinterface.FloatAnimator
import floatinterface.FloatCallbacks
import floatinterface.FloatPermissionListener
import floatinterface.FloatViewInvoker
import floatmanager.FloatManager
import floatparams.FloatParams
import floatpermission.PermissionUtil
import floattype.ShowPattern
import floattype.SidePattern
import floatutil.AppContextHolder
import floatutil.ErrorLog

class FloatWindow {

    /**
     * Float Helper
     */
    companion object FloatHelper {
        /**
         * A non-Activity context is replaced by the current activity from AppContextHolder when
         * one exists; otherwise the given context is used as is.
         */
        fun with(activity: Context): FloatBuilder{
            
            return if (activity is Activity) { FloatBuilder(activity) }else {
                val activity = AppContextHolder.currentActivity() ?: activity
                FloatBuilder(activity)
            }
        }
        
        /**
         * Returns false both when no entry matches the tag and when the matching view is not
         * showing.
         */
        fun isShowing(tag: String?): Boolean {
            return findFloatViewInfo(tag)?.isShowing() ?: false
        }
        /**
         * get float view by tag
         */
        fun getFloatView(tag: String? = null ,force:Boolean = false) = FloatManager.getFloatView(tag,force)
        /**
         * find the float params by tag
         */
        private fun findFloatViewInfo(tag: String?):FloatParams?{
            return FloatManager.getFloatViewInfo(tag)?.floatView()
        }
        /**
         * find float view
         */
        fun findFloatView(tag: String?) = FloatManager.fetchFloatView(false,tag,false)

        /**
         * Same lookup as findFloatView, but passes true for both flags where findFloatView passes
         * false.
         */
        fun getOrCreateFloatView(tag: String?) = FloatManager.fetchFloatView(true,tag,true)
    }
    class FloatBuilder( private val context: Context):
        FloatPermissionListener {

        private val config = FloatParams()

        /**
         * Callbacks are read before config.reset is called. Only the three messages listed below
         * throw; the permission and request-context errors are reported without an exception.
         */
        private fun showError(message:String){
            config.getCallbacks()?.onError(false, message, null)
            config.reset()
            ErrorLog.record(message)
            when(message){
                "Uninitialized exception. You need to initialize in the application.",
                "Context exception. Activity float need to pass in a activity context.",
                "No layout exception. You need to set up the layout file."->{ throw Exception(message) }
            }
        }
        
        private fun showFloat(){
            FloatManager.addFloat(context, config)
        }
        
        private fun requestPermission(){
            // Overlay permission is requested only from an Activity; any other context ends in an
            // error that does not throw.
            if(context is Activity){
                PermissionUtil.requestOverlay(context,this)
            }else{
                showError("Context exception. Request Permission need to pass in a activity context.")
            }
        }


        /**
         * Receives the result of the request made with this builder as the listener; a grant shows
         * the float with the params set so far.
         */
        override fun onPermissionResult(granted: Boolean) {
            if(granted){
                showFloat()
            }else{
                showError("No permission exception. You need to turn on overlay permissions.")
            }
        }

        /**
         * set the float callbacks
         */
        fun setCallbacks(callbacks: FloatCallbacks):FloatBuilder{
            config.setCallbacks(callbacks)
            return this
        }
        
        /**
         * set the Float Window float animator
         * @param floatAnimator FloatAnimation
         */
        fun setFloatAnimator(floatAnimator: FloatAnimator?):FloatBuilder{
            config.setFloatAnimator(floatAnimator)
            return this
        }
        
        /**
         * set the Float Window margin
         */
        fun setMargins(left: Int,top: Int,right: Int,bottom: Int):FloatBuilder{
            config.setLeft(left)
            config.setTop(top)
            config.setRight(right)
            config.setBottom(bottom)
            return this
        }
        
        /**
         * set whether the Float Window can be dragged
         */
        fun setDragEnable(dragEnable:Boolean):FloatBuilder{
            config.setDragEnable(dragEnable)
            return this
        }
        
        /**
         * set the FloatWindow filter activities
         */
        fun setFilterClasses(vararg clazz:Class<*>):FloatBuilder{
            // Each class name joins the filter list; if one matches the component of the Activity
            // given to with(), the float is also marked as filtered for that activity.
            clazz.forEach {
                config.getFilterClasses().add(it.name)
                if(context is Activity && it.name == context.componentName.className){
                    config.setFilterActivity(true)
                }
            }
            return this
        }
        
        /**
         * set the Status bar immersion
         */
        fun setImmersionStatusBar(immersionStatusBar:Boolean):FloatBuilder{
            config.setImmersionStatusBar(immersionStatusBar)
            return this
        }
        
        /**
         * set the FloatView id and the InvokeView
         * @param layoutId layout id
         * @param invokeView InvokeView for float layout
         */
        fun setLayout(layoutId:Int,invokeView: FloatViewInvoker?):FloatBuilder{
            config.setLayoutId(layoutId)
            config.setInvokeView(invokeView)
            return this
        }
        
        /**
         * set the Float Window offset
         */
        fun setOffset(x:Int,y:Int):FloatBuilder{
            // Stored as a Pair of x, then y.
            config.setOffset(Pair(x,y))
            return this
        }
        
        /**
         * set the Float Window show pattern
         */
        fun setShowPattern(showPattern: ShowPattern):FloatBuilder{
            config.setShowPattern(showPattern)
            return this
        }
        
        /**
         * set the Float Window side pattern
         */
        fun setSidePattern(sidePattern: SidePattern):FloatBuilder{
            config.setSidePattern(sidePattern)
            return this
        }
        
        /**
         * set the Float Window tag
         */
        fun setFloatTag(floatTag:String?):FloatBuilder{
            config.setFloatTag(floatTag)
            return this
        }
        
        /**
         * start to show FloatWindow
         */
        fun show(){
            // Checks run in order. A layout id or invoke view must be set, and CURRENT_ACTIVITY
            // floats skip the permission check. Any other pattern shows at once only if overlay
            // permission is already held; otherwise a request starts and showing waits for
            // onPermissionResult.
            if(config.getLayoutId() == null && config.getInvokeView() == null){
                showError("No layout exception. You need to set up the layout file.")
            }else if(config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY){
                showFloat()
            }else if(PermissionUtil.hasPermission(context)){
                showFloat()
            }else{
                requestPermission()
            }
        }
    }
}
