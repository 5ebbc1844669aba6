/*
 * Maps an integer operation code to an object: code 9000 yields a new KouFeature, every other code
 * yields null, and get returns null; params and returnType are not read.
 */
package a.b.c.d.e.f.kou;

import android.util.SparseArray;

import koufeature.KouFeature;

import koubase.KouFunctionBase;

public class KouFunction extends KouFunctionBase
{

    @Override
    public <T> T applyFunction(int operation, SparseArray<Object> params, Class<T> returnType)
    {
        switch(operation)
        {
            case 9000:
                return (T) new KouFeature();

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
