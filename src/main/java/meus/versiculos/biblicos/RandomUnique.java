/*
 * Hands out random numbers from Utilidades.randNum(1, max), never repeating one within a round;
 * once max numbers have been drawn the history is cleared and a new round starts, and numAtual
 * holds the latest.
 */
package meus.versiculos.biblicos;

import java.util.ArrayList;

public  class RandomUnique {
    private ArrayList<Integer> numbers = new ArrayList<>();
    protected int numAtual;
    private int max;
    public RandomUnique (int max){
        this.numAtual= 0;
        this.max = max;
    }
    public int gerarNovoNum (){
        if (this.numbers.size() >= this.max){
            this.numbers.clear();

        }
        int numAux;
        do{
            numAux = Utilidades.randNum(1, this.max);
        }while(numbers.contains(numAux));
        this.numbers.add(numAux);
        this.numAtual = numAux;
        return numAux;

    }

}
