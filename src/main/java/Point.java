public final class Point
{

    public int col;
    public int row;
    
    
    public Point(int col, int row)
    {
        this.col = col;
        this.row = row;
    }    

}
