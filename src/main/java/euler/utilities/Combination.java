package euler.utilities;

/**
 * Class for generating all combinations of size indices chosen from
 * the indices below limit, in increasing order
 */

public class Combination {

    private int size;  //how many things to select
    private int limit; // how many things to select from
    private int [] indices;
    
    public Combination(int s, int l) {
	size = s;
	limit = l;
    }
    

    /**
     * Returns the next combination as a new array, or null once all have been returned. The first
     * call gives 0..size-1; with size 0 that is one empty array, then null.
     */
    public final int[] next() {
        if (indices == null) {
            indices= new int[size];
            for (int i = 0; i < indices.length; i++) indices[i]=i;
	    int[] ret = new int[size];
	    System.arraycopy(indices, 0, ret, 0, size);
	    return ret;
	}  else {
	    int currentIndex = size-1;
	    // Position i can reach at most limit-size+i, so the bound drops by one per step left. E.g.
	    // size 3, limit 10: {0,1,9} is followed by {0,2,3}.
	    int maxForIndex = limit-1;
	    while (currentIndex >= 0)
	    {
		if (indices[currentIndex]+1 <= maxForIndex)
		    {
			indices[currentIndex]++;
			int laterIndex = currentIndex+1;
			while (laterIndex < size)
			    {
				indices[laterIndex] = indices[laterIndex-1]+1;
				laterIndex++;
			    }
			int[] ret = new int[size];
			System.arraycopy(indices, 0, ret, 0, size);
			return ret;
		    }
		else
		    {currentIndex--;
		    maxForIndex--;}
	    }
	    return null;
	    
	}
    }


    public static void main(String[] args)
    {
	int[] xx;
	Combination t = new Combination(3,10);

	for(xx=t.next();xx!=null;xx=t.next())
	{
	    for(int i=0;i<xx.length;i++)
	    {
		System.out.print(xx[i]+" ");
	    }
	    System.out.println();
	}

    }
}
