/*
 * Rx consumer that ignores the emitted value and only triggers the view model's save step.
 */
package com.tordania.pdfview.reader.shell.save;

class SaveAsDoneConsumer implements io.reactivex.functions.Consumer<Object> {
    final SaveAsViewModel model;

    SaveAsDoneConsumer(SaveAsViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object value) {
        model.doSave();
    }
}
