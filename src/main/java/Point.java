public final class Point
{

    /**
     * The column.
     */
    public int first;
    /**
     * The row.
     */
    public int second;
    
    
    public Point(int col, int row)
    {
        first = col;
        second = row;
    }    

}
