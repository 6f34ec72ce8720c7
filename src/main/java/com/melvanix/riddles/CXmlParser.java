/*
 * Parses an XML stream whose root is <characters> into a list of Entry records, one for each
 * <character> or <timer> child, in document order. parse sets up a pull parser without namespaces
 * and hands it to readFeed. readFeed sends each child start tag to the matching readEntry and
 * readAttributes overload and skips unknown elements along with their content. Attribute values
 * are kept as strings without conversion. A wrong root tag, or a child element inside an entry
 * tag, raises XmlPullParserException.
 */
package com.melvanix.riddles;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CXmlParser {
           
    /**
     * Passing null to require makes it check tag names only.
     */
    private static final String ns = null;                     // We don't use namespaces

    public List parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the stream. nextTag then moves to the
            // root start tag, past the prolog and whitespace.
            parser.setInput(in, null);
            parser.nextTag();
            return readFeed(parser);
        } finally {
            // The stream is closed here whether parsing succeeds or throws, so callers must not
            // reuse it.
            in.close();
        }
    }

    private List readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        List entries = new ArrayList();
        
        // The root must be <characters>, otherwise require throws.
        parser.require(XmlPullParser.START_TAG, ns, "characters");
        // Each handled child leaves the parser on its own END_TAG, so the next END_TAG reached at
        // this level is </characters>, which ends the loop. Text and other events are skipped
        // below.
        while ( parser.next() != XmlPullParser.END_TAG ) {

            if ( parser.getEventType() != XmlPullParser.START_TAG) 
                continue;

            String name = parser.getName();
            //  check if it is an entry tag
            if (name.equals("character"))            
                entries.add(readEntry(parser));       
            else
            if (name.equals("timer"))            
                entries.add(readEntry(parser, true));                   
            else
                skip (parser); // if tag is of some other sort
        }
        // The list is raw-typed; every item added to it is an Entry.
        return entries;
    }    
    
    public static class Entry {
        /**
         * Values are the raw attribute strings, and are null when the attribute is absent.
         */
        public final String number;
        public final String price;
        
        /**
         * Set only for <timer> entries; they stay null for <character>.
         */
        public  String     coinsMult;
        public  String     levelTime;
        
        private Entry(String n, String pr) {
            number   = n;
            price    = pr;
        }
        private Entry(String n, String pr, String cm, String lt) {
            number   = n;
            price    = pr;
            coinsMult= cm;
            levelTime= lt;
        }
    }
    
    private Entry readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        
        parser.require(XmlPullParser.START_TAG, ns, "character");    

        String[]  numb_prc = readAttributes (parser);
        String    numb = numb_prc[0];
        String    prc  = numb_prc[1];
        return new Entry(numb, prc);    
    }
    
    /**
     * Copies the four attribute values, in the order number, price, coinsMult, time, into the
     * Entry.
     */
    private Entry readEntry(XmlPullParser parser, boolean isTimer) throws XmlPullParserException, IOException {
        
        parser.require(XmlPullParser.START_TAG, ns, "timer");    

        String[]  numb_prc = readAttributes (parser, true);
        String    numb     = numb_prc[0];
        String    prc      = numb_prc[1];
        String    coinsMul = numb_prc[2];
        String    lvlTime  = numb_prc[3];
        return new Entry(numb, prc, coinsMul, lvlTime);    
    }    
    
    // Reads the "number" and "price" attributes of a <character> tag.
    
    private String[] readAttributes(XmlPullParser parser) throws IOException, XmlPullParserException {
        String  numb = "";
        String  prc  = "";
        String[]   numb_prc = {numb, prc};
        
        parser.require(XmlPullParser.START_TAG, ns, "character"); //check empty tag right here  <character number="0" price="2"/>
        String tg = parser.getName();
        if ( tg.equals("character") ) {
            numb = parser.getAttributeValue (null, "number");
            prc  = parser.getAttributeValue (null, "price");
            numb_prc[0] = numb;
            numb_prc[1] = prc;
            // nextTag must land on the closing tag. A child element makes the END_TAG require
            // below throw, and text content makes nextTag itself throw.
            parser.nextTag();    
        }
        parser.require(XmlPullParser.END_TAG, ns, "character");   
        return numb_prc;
    }     
    // Reads the "number", "price", "coinsMult" and "time" attributes of a <timer> tag.
    
    private String[] readAttributes(XmlPullParser parser, boolean isTimer) throws IOException, XmlPullParserException {
        String  numb = "";
        String  prc  = "";
        String  mlt  = "";
        String  dur  = "";
        String[]   numb_prc = {numb, prc, mlt, dur};
        
        parser.require(XmlPullParser.START_TAG, ns, "timer");
        String tg = parser.getName();
        if ( tg.equals("timer") ) {
            numb = parser.getAttributeValue (null, "number");
            prc  = parser.getAttributeValue (null, "price");
            mlt  = parser.getAttributeValue (null, "coinsMult");
            // The level time comes from the attribute named time and is stored as levelTime.
            dur  = parser.getAttributeValue (null, "time");
            numb_prc[0] = numb;
            numb_prc[1] = prc;
            numb_prc[2] = mlt;
            numb_prc[3] = dur;
            parser.nextTag();    
        }
        parser.require(XmlPullParser.END_TAG, ns, "timer");   
        return numb_prc;
    }     
    
    //  Skips tags the parser isn't interested in. Uses depth to handle nested tags. i.e.,
    //  if the next tag after a START_TAG isn't a matching END_TAG, it keeps going until it
    //  finds the matching END_TAG (as indicated by the value of "depth" being 0).
    
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if ( parser.getEventType() != XmlPullParser.START_TAG) 
            throw new IllegalStateException();
        
        // On return the parser sits on the element's own END_TAG, which readFeed's next() then
        // moves past.
        int depth = 1;
        while (depth != 0) {
            switch ( parser.next() ) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }        
    }     

}
