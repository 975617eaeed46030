package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The body of a document unit: the document's id.
 */
public class DocBody implements Serializable {

    private String documentId;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
