/*
 * Circular progress view that first paints a full circle in the outer color, then an arc in the
 * inner color starting at the top and sweeping clockwise by the progress angle. Defaults are
 * derived from screen density, XML attributes may then override progress, colors and stroke width,
 * and only after that are the paints configured, so the init order matters. onMeasure picks a
 * square size and insets the arc bounds by half the stroke; setProgress turns a fraction into
 * degrees and schedules a redraw.
 */
package com.tortemex.news2.reward_task

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.tortemex.news2.R

class RewardCircleProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    //进度
    private var progress = 0f

    //半径
    private var radius = 0f

    /**
     * In pixels; starts at 2dp from initDimens and may be replaced by the XML attribute.
     */
    private var strokeWidth = 0f

    //画笔
    private val outerPaint = Paint()
    private val innerPaint = Paint()

    //外圆矩阵
    private val arcRect = RectF()

    //最大进度
    private val maxProgress = 360

    //默认外圆颜色
    private var outerColor = Color.WHITE

    //默认内圆颜色
    private var innerColor = Color.WHITE


    init {
        initDimens()
        initAttributes(attrs)
        initPaints()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
            // The raw integer is stored directly as the sweep in degrees, without the scaling
            // setProgress applies, so an XML value of 90 draws a quarter arc.
            progress = typedArray.getInt(R.styleable.CircleProgressBar_android_progress, 0).toFloat()
            outerColor = typedArray.getColor(R.styleable.CircleProgressBar_outterColor, context.resources.getColor(R.color.day_FFFFFF_night_754949))
            innerColor = typedArray.getColor(R.styleable.CircleProgressBar_innerColor, context.resources.getColor(R.color.day_FF6160_night_CC1619))
            // The fallback passes the density-based stroke already set, so it survives when the
            // attribute is absent.
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_innerStrokeWidth, strokeWidth.toInt()).toFloat()
            typedArray.recycle()
        }
    }

    private fun initPaints() {
        // With FILL_AND_STROKE, the full 360° arc drawn in onDraw comes out as a filled disc with
        // its outline, not just a ring.
        outerPaint.style = Paint.Style.FILL_AND_STROKE
        outerPaint.color = outerColor
        outerPaint.isAntiAlias = true
        outerPaint.strokeWidth = strokeWidth
        outerPaint.strokeCap = Paint.Cap.ROUND

        innerPaint.style = Paint.Style.STROKE
        innerPaint.color = innerColor
        innerPaint.isAntiAlias = true
        innerPaint.strokeWidth = strokeWidth
        innerPaint.strokeCap = Paint.Cap.ROUND
    }


    private fun initDimens() {
        if (context != null) {
            // Although named a radius, this 60dp value is used in onMeasure as the default width
            // and height; at density 3 it is 180px.
            radius = 60f * context.resources.displayMetrics.density
            strokeWidth = 2f * context.resources.displayMetrics.density
        }
    }

    /**
     * 测量view的宽或高
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        // Example with a 180px default: UNSPECIFIED gives 180, AT_MOST 150 gives 150, EXACTLY 200
        // gives 200.
        var result = defaultSize
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)

        when (specMode) {
            View.MeasureSpec.UNSPECIFIED -> {
                result = defaultSize
            }
            View.MeasureSpec.AT_MOST -> {
                result = Math.min(defaultSize, specSize)
            }
            View.MeasureSpec.EXACTLY -> {
                result = specSize
            }
        }
        return result
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //画外圆
        canvas.drawArc(arcRect, 0f, 360f, false, outerPaint)
        //画内圆
        canvas.drawArc(arcRect, -90f, progress, false, innerPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //获取圆的宽高
        val width = measureSize(radius.toInt(), widthMeasureSpec)
        val height = measureSize(radius.toInt(), heightMeasureSpec)

        //得到最终的直径
        val resultSize = Math.min(width, height)
        setMeasuredDimension(resultSize, resultSize)

        //确认内圆的边界
        if (resultSize.toFloat() >= 2 * strokeWidth) {
            arcRect.set(strokeWidth / 2, strokeWidth / 2, resultSize.toFloat() - strokeWidth / 2, resultSize.toFloat() - strokeWidth / 2)
        }
    }

    /**
     * 设置进度
     *
     * @param progress 0~1
     */
    fun setProgress(progress: Float) {

        // Converts the 0–1 fraction to degrees, for example 0.25 becomes 90°.
        val value = maxProgress * progress
        // Skips the redraw when the angle is unchanged.
        if (this.progress == value)
            return

        this.progress = value
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate()
    }
}
