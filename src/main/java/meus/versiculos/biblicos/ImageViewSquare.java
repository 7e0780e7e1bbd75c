/*
 * An ImageView whose measured size is always a square, sized to the smaller side offered by its
 * parent.
 */
package meus.versiculos.biblicos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageViewSquare extends ImageView {
    public ImageViewSquare(Context context) {
        super(context);
    }

    public ImageViewSquare(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public ImageViewSquare(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // usa o menor lado para manter a imagem quadrada
        if(width>=height){
            width = height;
        }
        // Uses the spec sizes, not the super call's result, and this call replaces that result;
        // for example 1080 wide and 600 high gives 600 by 600.
        this.setMeasuredDimension(width, width);
    }
}
