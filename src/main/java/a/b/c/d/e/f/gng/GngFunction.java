/*
 * Maps an integer operation code to an object: code 9000 yields a new GngFeature, every other code
 * yields null, and get returns null; params and returnType are not read.
 */
package a.b.c.d.e.f.gng;

import android.util.SparseArray;

import gngfeature.GngFeature;

import gngbase.GngFunctionBase;

public class GngFunction extends GngFunctionBase
{

    @Override
    public <T> T applyFunction(int operation, SparseArray<Object> params, Class<T> returnType)
    {
        switch(operation)
        {
            case 9000:
                return (T) new GngFeature();

            default:
                break;
        }

        return null;
    }

    @Override
    public SparseArray<Object> get()
    {
        return null;
    }

}
