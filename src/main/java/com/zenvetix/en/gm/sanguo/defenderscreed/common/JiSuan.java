/*
 * Evaluates an arithmetic string of non-negative decimals with + - * / and parentheses, giving a
 * double. getPostfix turns the source into space-separated postfix with an operator stack;
 * getResult then evaluates that postfix with a second stack. Example "2*(3+4)" becomes "2 3 4 +
 * *": 3+4=7, then 2*7=14. Each getResult call parses the stored string again.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import java.util.ListIterator;
import java.util.Stack;

public class JiSuan {
	private String src;
	public JiSuan(String s){
	    src=s;
	}

	public double getResult(){
	    String postfix = getPostfix();
	    Stack<String> stk = new Stack<String>();
	    double d=0;
	    String[] units = postfix.split(" +");
	    for(int i= 0; i < units.length; ++i)  {
	        // The first character alone sorts a token; the scanner emits no signed numbers, so a
	        // token starting with an operator is always an operator.
	        char tmp = units[i].charAt(0);
	        if(!isOperator(tmp)) { 
	            stk.push(units[i]);
	        } else {
	            // The right operand is popped first, so the arguments are swapped back: for "8 2
	            // -", a=2, b=8 and the result is 8-2=6.
	            double a = Double.parseDouble(stk.pop());
	            double b = Double.parseDouble(stk.pop());
	            d = calculate(b,a,tmp);
	            stk.push(String.valueOf(d));
	        }
	    }
	    // The one value left on the stack: the last operator's result, or the lone number of an
	    // input without operators.
	    return Double.parseDouble(stk.peek());
	}

	private boolean isOperator(char op){
	    if(op=='+'||op=='-'||op=='*'||op=='/')
	        return true;
	    return false;
	}

	public double calculate(double a, double b, char op){
	    switch(op) {
	        case '+': return a+b;
	        case '-': return a-b;
	        case '*': return a*b;
	        case '/': return a/b;
	        // Returns -1 for any other character; getResult only calls this with the four
	        // operators.
	        default: return -1;
	    }
	}

	private String getPostfix(){ 
	    Stack<String> stack = new Stack<String>();
	    String dest = new String();  
	    int i=0;
	    Character ch;  
	    while(i<src.length()) {
	    	// 如果是包含了小数点
	        if(Character.isDigit(src.charAt(i))||src.charAt(i)=='.') {
	            // Each number is wrapped in spaces so the split in getResult can separate it.
	            dest+=" ";
	            // the first character may be a '.', the following ones are digits only;
	            // split decimals are joined again by the replaceAll below
	            dest+=src.charAt(i++);
	            while((i<src.length())&&Character.isDigit(src.charAt(i))) {
	                dest+=src.charAt(i++);
	            }
	            dest+=" ";
	        }else {
	            // Characters matching no case, such as spaces or letters, are consumed and
	            // dropped.
	            ch=src.charAt(i++);
	            switch(ch) {
	                case '(':
	                    stack.push("(");
	                    break;
	                case ')':
	                    // The comparison is by reference; it matches because the pushed marker is
	                    // the same interned literal "(".
	                    while(stack.peek()!="(") {
	                        String tmp = stack.pop();
	                        dest+=tmp;
	                        if(tmp.length()==1&&isOperator(tmp.charAt(0)))
	                            dest+=" ";
	                    }
	                    stack.pop();
	                    dest+=" "; 
	                    break;
	                // Plus and minus have the lowest precedence, so every operator down to the
	                // nearest "(" is output first, which keeps evaluation left to right.
	                case '+':
	                case '-':
	                    while(!stack.empty()&&stack.peek()!="(")
	                        dest+=stack.pop()+" ";
	                    stack.push(String.valueOf(ch));
	                    break;
	                case '*':
	                case '/':
	                    // Times and divide pop only equal-precedence operators: "8/2*2" becomes "8
	                    // 2 / 2 *", which gives 8.
	                    while(!stack.empty()&&("*".equals(stack.peek())||"/".equals(stack.peek())))
	                        dest+=stack.pop()+" ";
	                    stack.push(String.valueOf(ch));
	                    break;
	            }
	        }
	    }

	    // Stack keeps its top at the end, so walking backwards outputs the remaining operators
	    // from the top down.
	    ListIterator listIter=stack.listIterator(stack.size());
	    while(listIter.hasPrevious()) {
	        dest+=listIter.previous()+" ";
	    }

	    // "3.5" first comes out as " 3  .5 "; trimming and removing the spaces before each dot
	    // gives "3.5".
	    return dest.trim().replaceAll(" +\\.", "\\.");
	}
}
