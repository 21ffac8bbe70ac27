package calculators

class TrainingCalculator
